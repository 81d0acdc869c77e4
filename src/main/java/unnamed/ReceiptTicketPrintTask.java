package unnamed;

import android.os.AsyncTask;

class ReceiptTicketPrintTask extends AsyncTask<String, Void, String> {
    final ReceiptFragment fragment;

    ReceiptTicketPrintTask(ReceiptFragment fragment) {
        this.fragment = fragment;
    }

    protected String printInBackground(String ... strings) {
        String res = null;
        PrinterClient printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());

        try {
            // Prints only non-empty receipt data. The terminal type string picks the formatter,
            // and any other type prints nothing.
            if(SessionManager.getInstance().getLastTransaction().getTicketBytes() != null && SessionManager.getInstance().getLastTransaction().getTicketBytes().length > 0) {
                if(SessionManager.getInstance().getLastTransaction().device.equals("PAX")) {
                    printer.printCentered(BluetoothTicketFormatter.format(SessionManager.getInstance().getLastTransaction().getTicketBytes()));
                } else if(SessionManager.getInstance().getLastTransaction().device.equals("JUSP")) {
                    printer.printCentered(PaymentTerminal.parseToString(SessionManager.getInstance().getLastTransaction().getTicketBytes()));
                }
            }

            // The result is "ok" unless the printer client reports failure. A missing session or
            // terminal type throws, is caught and leaves the result null.
            if(!PrinterClient.failed) {
                res = "ok";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    @Override
    protected void onPreExecute() {
        if(this.fragment.isAdded()) {
            ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(StringResourceIds.printer_connecting));
        }

    }

    @Override
    protected String doInBackground(String... params) {
        return printInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onPrintResult(result);
    }

    protected void onPrintResult(String result) {
        // The progress dialog is dismissed for every result. A null result shows the
        // printer-not-found message while the fragment is still added.
        ProgressDialogs.dismiss();
        if(result == null && this.fragment.isAdded()) {
            fragment.showMessage(this.fragment.getResources().getString(StringResourceIds.printer_not_found_title), this.fragment.getResources().getString(StringResourceIds.printer_not_found_message));
        }

    }
}
