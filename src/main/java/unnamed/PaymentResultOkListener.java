/*
 * OK handler for PaymentResultTask error dialogs; its empty onClick means a click only closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentResultOkListener implements DialogInterface.OnClickListener {
	PaymentResultOkListener(PaymentResultTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int j) {
    }

    final PaymentResultTask task;
}
