package unnamed;

import android.os.AsyncTask;

/**
 * Checks the receipt screen's printer configuration off the UI thread; if it passes, ReceiptTicketPrintTask
 * prints the receipt.
 */
class ReceiptPrintTask extends AsyncTask<String, Void, Boolean> {
    final ReceiptFragment fragment;

    ReceiptPrintTask(ReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        if (this.fragment.isAdded()) {
            ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(StringResourceIds.printer_connecting));
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return this.fragment.printer.isConfigured();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        ProgressDialogs.dismiss();
        if (result) {
            new ReceiptTicketPrintTask(this.fragment).execute(new String[0]);
        } else if (this.fragment.isAdded()) {
            this.fragment.showMessage(this.fragment.getResources().getString(StringResourceIds.printer_not_found_title), this.fragment.getResources().getString(StringResourceIds.printer_error_message));
        }
    }
}
