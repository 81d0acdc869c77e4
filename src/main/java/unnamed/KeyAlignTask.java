package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Runs the key alignment (W) with the host, for one terminal id. success is false when the
 * terminal refused; failed when the link broke or the request could not be sent.
 */
public class KeyAlignTask extends Thread {

    Semaphore lock = new Semaphore(1);
    public final String terminalId;
    public Boolean success = false;
    public Boolean failed = false;

    public KeyAlignTask(String terminalId) { this.terminalId = terminalId; }

    public void run() {
        if (!PaymentTerminal.isConnectionOpen()) { failed = true; return; }
        try {
            lock.acquire();
            PaymentTerminal.sendLogonRequest(new ResultCallback() {
                public void run() { success = true; lock.release(); }
            }, new ResultCallback() {
                public void run() { success = false; lock.release(); }
            }, new ResultCallback() {
                public void run() { failed = true; lock.release(); }
            }, terminalId, null);
            // blocks until one of the callbacks releases the lock
            lock.acquire();
        } catch (Exception e) {
            failed = true;
        }
    }
}
