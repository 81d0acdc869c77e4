/*
 * Unchecked exception that carries a message and the exception it wraps as its cause.
 */
package unnamed;

public class WrappedException extends RuntimeException {
    public WrappedException(String msg,Exception wrappedException){
        super(msg,wrappedException);
    }
}
