/*
 * Handles the email prompt's OK button. A valid, non-blank address closes the dialog and asks
 * PaymentActivity to send the receipt there; otherwise the field shows an error and the dialog
 * stays open.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dravitro.smartphone.gui.PaymentActivity;

class EmailDialogSubmitListener implements android.view.View.OnClickListener {

    final EditText input;
    final AlertDialog dialog;
    final EmailInputClickListener EmailInputClickListener;

    EmailDialogSubmitListener(EmailInputClickListener clicklistener, EditText editText, AlertDialog dialog) {
        this.EmailInputClickListener = clicklistener;
        this.input = editText;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The blank check runs after isValidEmailFor, so whitespace-only input is rejected
        // whatever that method returns.
        if (PaymentActivity.isValidEmailFor(EmailInputClickListener.activity, input.getText().toString()) && !input.getText().toString().trim().isEmpty()) {
            dialog.dismiss();
            // The untrimmed text is sent, with null for the other two arguments.
            EmailInputClickListener.activity.sendEmailReceipt(input.getText().toString(), null, null);
        } else {
            input.setError(EmailInputClickListener.activity.getResources().getString(StringResourceIds.error_email));
        }
    }
}
