/*
 * Prints the current payment's receipt in the background while an overlay shows a connecting
 * message. onPreExecute shows the overlay, printReceipt runs off the UI thread and returns "ok" or
 * null, and onPrintFinished closes the overlay and alerts when the result is null. The receipt
 * bytes come from the static PaymentActivity.currentPayment, and its device field chooses the
 * print path.
 */
package unnamed;

import android.os.AsyncTask;

import com.dravitro.smartphone.gui.PaymentActivity;

public class PrintReceiptTask extends AsyncTask {

    final PaymentActivity activity;

    PrintReceiptTask(PaymentActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The params are passed on, but printReceipt does not read them.
        return this.printReceipt((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onPrintFinished((String) result);
    }

    protected String printReceipt(String... params) {
        String result = null;
        boolean printed = false;

        // The client is fetched before the try, so a failure here is not caught by it.
        PrinterClient printer = PrinterClient.getInstance(PrinterSettings
                .getIp(), PrinterSettings.getPort());
        try {
            // Without receipt data nothing is printed, and the result stays null.
            if (PaymentActivity.currentPayment.getTicketBytes() != null && PaymentActivity.currentPayment.getTicketBytes().length > 0) {
                // A device other than PAX or JUSP leaves printed false, so the result is null; a
                // null device throws and the catch also yields null.
                if (PaymentActivity.currentPayment.device.equals("PAX")) {
                    printer.printRaw(BluetoothTicketFormatter.format(PaymentActivity.currentPayment.getTicketBytes()));
                    printed = true;
                } else if (PaymentActivity.currentPayment.device.equals("JUSP")) {
                    printer.printCentered(PaymentTerminal.parseToString(PaymentActivity.currentPayment.getTicketBytes()));
                    printed = true;
                }
            }
            // Success needs a print call and no failure on the shared flag.
            if (printed && !PrinterClient.failed) {
                result = "ok";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground; ProgressDialogs relabels an overlay already
        // open on this activity.
        ProgressDialogs.show(activity, activity.getResources().getString(StringResourceIds.printer_connecting));
    }

    protected void onPrintFinished(String result) {
        // If the activity is finishing, the overlay is left as is and no alert is shown.
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            if (result == null) {
                PaymentActivity.showAlertFor(activity, activity.getResources()
                        .getString(StringResourceIds.printer_not_found_title),
                        activity.getResources().getString(
                                StringResourceIds.printer_not_found_message));
            }
        }
    }
}
