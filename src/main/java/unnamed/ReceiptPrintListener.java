/*
 * Prints the raw ticket bytes on the current session device through the owning task's activity. It
 * then dismisses the ticket dialog and finishes the activity, so printing also ends the
 * integration flow.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class ReceiptPrintListener implements View.OnClickListener {
    final IntegrationResultTask owner;
    final byte[] ticket;
    final AlertDialog dialog;

    ReceiptPrintListener(IntegrationResultTask owner, byte[] ticket, AlertDialog dialog) {
        this.owner = owner;
        this.ticket = ticket;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.printData(ticket, SessionManager.getInstance().getDevice());
        dialog.dismiss();
        owner.activity.finish();
    }
}
