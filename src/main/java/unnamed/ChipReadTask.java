package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Initializes the terminal session (modem host and port, keep-alive, audio levels) and opens the
 * link when it is closed: at once over USB, after the pairing reply over audio. failed and
 * succeeded hold only after run ends.
 */
public class ChipReadTask extends Thread {

    Semaphore lock = new Semaphore(1);

    final String host, port, terminalId;
    final Boolean keepAlive;
    final double volumeIn, volumeOut;
    final int sampleRate, bufferSize;
    final boolean usb;

    public Boolean failed = false;
    public Boolean succeeded = false;

    public ChipReadTask(String host, String port, String terminalId, Boolean keepAlive, double volumeIn,
                        double volumeOut, int sampleRate, int bufferSize, boolean usb) {
        this.host = host; this.port = port; this.terminalId = terminalId; this.keepAlive = keepAlive;
        this.volumeIn = volumeIn; this.volumeOut = volumeOut; this.sampleRate = sampleRate;
        this.bufferSize = bufferSize; this.usb = usb;
    }

    public void run() {
        try {
            PaymentTerminal.initialize(host, port, terminalId, keepAlive, volumeIn, volumeOut, sampleRate, bufferSize, usb);
            if (!PaymentTerminal.isConnectionOpen()) {
                lock.acquire();
                PaymentTerminal.openSocket(new ResultCallback() {
                    public void run() { failed = false; lock.release(); }
                }, new ResultCallback() {
                    public void run() { failed = true; lock.release(); }
                }, usb);
                // blocks until the link is up or has failed
                lock.acquire();
            }
        } catch (Exception e) {
            failed = true;
        }
        succeeded = !failed;
    }
}
