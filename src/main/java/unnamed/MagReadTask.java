package unnamed;

import java.util.concurrent.Semaphore;

/**
 * PreflightCheck's second try when ChipReadTask could not open the link: opens it again on the
 * session already initialized, over USB or audio. succeeded holds only after run ends.
 */
public class MagReadTask extends Thread {

    Semaphore lock = new Semaphore(1);

    final boolean usb;

    public Boolean succeeded = false;

    public MagReadTask(boolean usb) {
        this.usb = usb;
    }

    public void run() {
        try {
            if (!PaymentTerminal.isConnectionOpen()) {
                lock.acquire();
                PaymentTerminal.openSocket(new ResultCallback() {
                    public void run() { succeeded = true; lock.release(); }
                }, new ResultCallback() {
                    public void run() { succeeded = false; lock.release(); }
                }, usb);
                // blocks until the link is up or has failed
                lock.acquire();
            } else {
                succeeded = true;
            }
        } catch (Exception e) {
            succeeded = false;
        }
    }
}
