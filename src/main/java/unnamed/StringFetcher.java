/*
 * Runs one balance request on its own thread and decodes the reply text as UTF-8. run takes the
 * semaphore's single permit, sends the request, then blocks on a second acquire until
 * StringSuccessCallback or StringErrorCallback releases it. text stays null whenever failed ends
 * up true.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public class StringFetcher extends Thread {

    Semaphore lock = new Semaphore(1);
    PrintResponse result = null;

    public String url = null;
    public String text = null;
    public Boolean failed = false;

    public StringFetcher(String url) { this.url = url;}

    public void run(){
        if (!PaymentTerminal.isConnectionOpen()) failed = true;
        else{
            try{
                lock.acquire();
                PaymentTerminal.sendBalanceRequest(
                        new StringSuccessCallback(this),
                        new StringErrorCallback(this),
                        this.url,
                        null);
                // blocks until one of the callbacks releases the lock
                lock.acquire();
                if(!failed){
                    this.text = new String(result.text,"UTF-8");
                }
            }
            catch(Exception e){
                failed = true;
            }
        }
    }
}
