package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Runs a DLL (D): the terminal downloads its parameters from the host, fully (PRIMO) or only what
 * changed (INCREMENTAL). success is false when the terminal refused; failed when the link broke.
 */
public class KeyLoadTask extends Thread {

    Semaphore lock = new Semaphore(1);
    public final String terminalId;
    public final InquiryType type;
    public Boolean success = false;
    public Boolean failed = false;

    public KeyLoadTask(String terminalId, InquiryType type) { this.terminalId = terminalId; this.type = type; }

    public void run() {
        if (!PaymentTerminal.isConnectionOpen()) { failed = true; return; }
        try {
            lock.acquire();
            PaymentTerminal.sendPurchaseRequest(new ResultCallback() {
                public void run() { success = true; lock.release(); }
            }, new ResultCallback() {
                public void run() { success = false; lock.release(); }
            }, new ResultCallback() {
                public void run() { failed = true; lock.release(); }
            }, terminalId, null, type);
            // blocks until one of the callbacks releases the lock
            lock.acquire();
        } catch (Exception e) {
            failed = true;
        }
    }
}
