/*
 * Base Runnable holding one untyped result, which subclasses read through getResult in run.
 */
package unnamed;

public class ResultCallback implements Runnable {
    Object result = null;
    public void run() {};
    public void setResult(Object ret) {result = ret;}
    public Object getResult() {return result;}
}
