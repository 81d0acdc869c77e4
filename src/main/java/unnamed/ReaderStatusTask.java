package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Asks the Bluetooth terminal for its state. After run: deviceAddress is its terminal id, version
 * its application version, status its state ("00" once configured by a DLL); failed when there
 * is no link or the terminal refused.
 */
public class ReaderStatusTask extends Thread {

    Semaphore lock = new Semaphore(1);
    PosMessage response = null;

    public Boolean failed = false;
    public String deviceAddress = null;
    public String version = null;
    public String status = null;

    public void run() {
        if (!BluetoothTicketFormatter.isConnected()) {
            failed = true;
            return;
        }
        try {
            lock.acquire();
            BluetoothTicketFormatter.requestState(new ReaderStatusCallback(this, true), new ReaderStatusCallback(this, false));
            lock.acquire();
            if (failed) return;

            TlvField tlvTemp = response.getField(EmvTag.__TAG_TERMINALID.getTag());
            if (tlvTemp != null) {
                deviceAddress = ByteDecoder.decode(tlvTemp.getValue());
            }
            tlvTemp = response.getField(EmvTag.__TAG_APPLICATION_ID.getTag());
            if (tlvTemp != null) {
                version = ByteDecoder.decode(tlvTemp.getValue());
            }
            tlvTemp = response.getField(EmvTag.__TAG_STATE_BITMAP.getTag());
            if (tlvTemp != null) {
                status = ByteDecoder.decode(tlvTemp.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
    }
}
