package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Calibrates the audio output against the reader, starting at the given volume. On success
 * terminalId holds the output volume the reader answered at.
 */
public class HandshakeTask extends Thread {

    Semaphore lock = new Semaphore(1);
    final float volume;
    public boolean success = false;
    public Float terminalId = null;

    public HandshakeTask(float volume) { this.volume = volume; }

    public void run() {
        try {
            lock.acquire();
            PaymentTerminal.sendAmount(volume, new ResultCallback() {
                public void run() { terminalId = (Float) getResult(); success = true; lock.release(); }
            }, new ResultCallback() {
                public void run() { success = false; lock.release(); }
            });
            // blocks until calibration succeeds or gives up
            lock.acquire();
        } catch (Exception e) {
            success = false;
        }
    }
}
