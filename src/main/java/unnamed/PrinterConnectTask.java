/*
 * AsyncTask that connects the owner's printer off the UI thread while a connecting progress dialog
 * shows. It then dismisses the dialog and either starts ChipPinTicketPrintTask for the same owner
 * or shows a printer-not-found message.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

class PrinterConnectTask extends AsyncTask {    
    @Override
    protected Object doInBackground(Object[] params) {
        return connect((String[]) params);
    }

    /**
     * Arguments are ignored; the result is only whether printer.connect succeeded.
     */
    protected Boolean connect(String... args) {
        if (!this.owner.printer.connect()) {
            return false;
        }

        return true;
    }
    
    PrinterConnectTask(ChipPinPaymentTask owner) {
        this.owner = owner;
    }
    
    protected void onConnected(Boolean connected) {
        ProgressDialogs.dismiss();
        
        if (connected.booleanValue() != false) {
            new ChipPinTicketPrintTask(this.owner).execute(new String[0]);
        } else {
            this.owner.showMessage(this.owner.context.getResources().getString(ResourceIds.printer_not_found_title), 
                    this.owner.context.getResources().getString(ResourceIds.printer_error_message));
        }
    }
    
    /**
     * Runs on the UI thread and unboxes the Boolean returned from connect.
     */
    protected void onPostExecute(Object result) {
        this.onConnected((Boolean) result);
    }
    
    protected void onPreExecute() {
        Context context = this.owner.context;
        ProgressDialogs.show(context, context.getResources().getString(ResourceIds.printer_connecting));
    }
    
    final ChipPinPaymentTask owner;
}
