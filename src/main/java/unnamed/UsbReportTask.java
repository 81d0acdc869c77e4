package unnamed;

/**
 * Closes the terminal link; closeSocket returns once the link is stopped. success is true when the
 * link is down afterwards, or was already.
 */
public class UsbReportTask extends Thread {

    public Boolean success = false;

    public void run() {
        try {
            if (PaymentTerminal.isConnectionOpen()) {
                PaymentTerminal.closeSocket(new ResultCallback(), new ResultCallback());
            }
            success = !PaymentTerminal.isConnectionOpen();
        } catch (Exception e) {
            success = false;
        }
    }
}
