/*
 * Prints the receipt when a printer address and port are configured, by creating a PrinterClient
 * for them and running a ReceiptPrintTask; otherwise it shows a printer-not-found message.
 */
package unnamed;

import android.view.View;

class ReceiptPrintClickListener implements View.OnClickListener {
    final ReceiptFragment fragment;

    ReceiptPrintClickListener(ReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.isPrinterAvailable()) {
            // The client is stored on the fragment, which is also passed to the task.
            fragment.printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
            ReceiptPrintTask task = new ReceiptPrintTask(fragment);
            task.execute(new String[0]);
        } else {
            fragment.showMessage(fragment.getResources().getString(StringResourceIds.printer_not_found_title), fragment.getResources().getString(StringResourceIds.printer_not_found_message));
        }
    }
}
