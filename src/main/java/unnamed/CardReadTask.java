package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Asks the Bluetooth terminal for its totals since the last closing. After run: code is the host
 * total, data the totals ticket; failed when there is no link or the terminal refused.
 */
public class CardReadTask extends Thread {

    Semaphore lock = new Semaphore(1);
    PosMessage response = null;

    public String serial;
    public Boolean failed = false;
    public String code = null;
    public byte[] data = null;

    public CardReadTask(String serial) {
        this.serial = serial;
    }

    public void run() {
        if (!BluetoothTicketFormatter.isConnected()) {
            failed = true;
            return;
        }
        try {
            lock.acquire();
            BluetoothTicketFormatter.requestTotals(new CardReadCallback(this, true), new CardReadCallback(this, false), serial);
            lock.acquire();
            if (failed) return;

            TlvField tlvTemp = response.getField(EmvTag.__TAG_TOTAL_HOST.getTag());
            if (tlvTemp != null) {
                code = new String(tlvTemp.getValue(), "UTF-8");
            }
            tlvTemp = response.getField(EmvTag.__TAG_TICKET.getTag());
            if (tlvTemp != null) {
                data = tlvTemp.getValue().clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
    }
}
