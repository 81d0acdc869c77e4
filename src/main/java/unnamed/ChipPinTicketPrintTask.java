package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Prints the payment's ticket on the network printer that PrinterConnectTask has connected. A null
 * result means nothing was printed.
 */
class ChipPinTicketPrintTask extends AsyncTask<String, Void, String> {

    final ChipPinPaymentTask owner;

    ChipPinTicketPrintTask(ChipPinPaymentTask owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try {
            // Bluetooth (PAX) tickets use their own formatter, the others the terminal's.
            byte[] ticket = this.owner.signatureBytes;
            if (ticket != null && ticket.length > 0) {
                if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                    this.owner.printer.printCentered(BluetoothTicketFormatter.format(ticket));
                } else {
                    this.owner.printer.printCentered(PaymentTerminal.parseToString(ticket));
                }
                if (!PrinterClient.failed) {
                    result = "ok";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        Context context = this.owner.context;
        ProgressDialogs.show(context, context.getResources().getString(ResourceIds.printer_printing));
    }

    @Override
    protected void onPostExecute(String result) {
        ProgressDialogs.dismiss();
        if (result == null) {
            this.owner.showMessage(this.owner.context.getResources().getString(ResourceIds.printer_not_found_title),
                    this.owner.context.getResources().getString(ResourceIds.printer_not_found_message));
        }
    }
}
