/*
 * Runs one request on its own thread and unboxes the callback's Byte array into a plain byte
 * array. run takes the semaphore's single permit, hands three callbacks to PaymentTerminal, then
 * waits on a second acquire; the callback that releases the permit first writes ready, failed and
 * buffer, which run reads afterwards.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public class ByteArrayFetcher extends Thread {

    Semaphore lock = new Semaphore(1);
    public String name = null;
    public byte[] bytes = null;
    public Boolean failed = false;
    public Boolean ready = false;

    Byte[] buffer  = null;

    public ByteArrayFetcher(String response) { this.name = response;}

    public void run(){
        if (!PaymentTerminal.isConnectionOpen()) failed = true;
        else{
            try {
                lock.acquire();
                PaymentTerminal.sendDualRequest(
                        new ByteSuccessCallback(this),
                        new ByteCancelCallback(this),
                        new ByteErrorCallback(this),
                        this.name);
                // blocks until one of the callbacks releases the lock
                lock.acquire();
                if (!failed){
                    // A cancel leaves both failed and ready false, so bytes stays null and no
                    // failure is reported.
                    if (this.ready) {
                        bytes = new byte[buffer.length];
                        for (int i = 0; i < bytes.length; i++) bytes[i] = buffer[i];
                    }

               }
            } catch (Exception e) {
                failed = true;
            }
        }
    }
}
