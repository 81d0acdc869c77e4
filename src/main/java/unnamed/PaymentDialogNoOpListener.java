/*
 * Dialog click listener for PaymentActivity whose onClick body is empty, so a click runs only the
 * dialog's default handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.PaymentActivity;

public class PaymentDialogNoOpListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    public PaymentDialogNoOpListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
