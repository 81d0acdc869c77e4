/*
 * Print-button handler for ChargeoffTask's ticket dialog: it hands the raw ticket bytes and the
 * session's device type to PaymentActivity.uploadSignature, then closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.PaymentActivity;

class ChargeoffPrintListener implements View.OnClickListener {
	ChargeoffPrintListener(ChargeoffTask task, byte[] data, AlertDialog dialog) {
        this.task = task;
        this.data = data;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        ((PaymentActivity) task.activity).uploadSignature(data, SessionManager.getInstance().getDevice());
        // Dismissal comes after the upload call, so the dialog stays open until the call returns.
        dialog.dismiss();
    }

    final AlertDialog dialog;
    final byte[] data;
    final ChargeoffTask task;
}
