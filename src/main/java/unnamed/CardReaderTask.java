package unnamed;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.concurrent.Semaphore;

/**
 * Charges off (S) the terminal's last payment and reads the reply (E). success is false when the
 * terminal or the host refused; the reply's fields are read either way. failed when the link broke.
 */
public class CardReaderTask extends Thread {

    Semaphore lock = new Semaphore(1);
    public final String terminalId;
    public Boolean success = false;
    public Boolean failed = false;

    public String responseText = null;   // card entry / verification, one character
    public String pan = null;
    public String stan = null;
    public String acquirer = null;
    public String actionCode = null;
    public String onlineFlag = null;
    public long timestamp;

    public CardReaderTask(String terminalId) { this.terminalId = terminalId; }

    public void run() {
        if (!PaymentTerminal.isConnectionOpen()) { failed = true; return; }
        try {
            lock.acquire();
            PaymentTerminal.sendCancelRequest(new ResultCallback() {
                public void run() { success = true; lock.release(); }
            }, new ResultCallback() {
                public void run() { success = false; lock.release(); }
            }, new ResultCallback() {
                public void run() { failed = true; lock.release(); }
            }, terminalId, null, null);
            // blocks until one of the callbacks releases the lock
            lock.acquire();
            if (failed) return;
            if (success) {
                pan = text(SaleResponse.cardData);
                stan = text(SaleResponse.stan);
                responseText = text(SaleResponse.flag);
                acquirer = text(SaleResponse.pan);
                actionCode = text(SaleResponse.approvalCode);
                onlineFlag = text(SaleResponse.traceNumber);
                timestamp = new SimpleDateFormat("yyMMddHHmmss").parse(text(SaleResponse.date) + text(SaleResponse.time)).getTime() / 1000;
            } else {
                responseText = text(PurchaseResponse.flag);
                acquirer = text(PurchaseResponse.cardHolder);
                actionCode = text(PurchaseResponse.responseCode);
                onlineFlag = text(PurchaseResponse.traceNumber);
                stan = "";
            }
        } catch (Exception e) {
            failed = true;
        }
    }

    private static String text(byte[] field) {
        return new String(field, StandardCharsets.UTF_8).trim();
    }
}
