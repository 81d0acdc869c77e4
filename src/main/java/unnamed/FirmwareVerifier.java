package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Sends a firmware file to the Bluetooth terminal for the given terminal id. After run: completed
 * = verified when the terminal took the whole file; failed = corrupted when there is no link or
 * the terminal refused it.
 */
public class FirmwareVerifier extends Thread {

    Semaphore lock = new Semaphore(1);

    public String terminalId;
    public byte[] data;
    public Boolean failed = false, corrupted = false;
    public Boolean completed = false, verified = false;

    public FirmwareVerifier(String terminalId, byte[] data) {
        this.terminalId = terminalId;
        this.data = data;
    }

    public void run() {
        if (!BluetoothTicketFormatter.isConnected()) {
            failed = corrupted = true;
            return;
        }
        try {
            lock.acquire();
            BluetoothTicketFormatter.uploadFile(new FirmwareCallback(this, true), new FirmwareCallback(this, false), terminalId, data);
            lock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
            failed = corrupted = true;
        }
    }
}
