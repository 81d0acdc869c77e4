package unnamed;

import android.content.DialogInterface;

/**
 * Empty handler: the OK button only closes the error dialog.
 */
class PaymentDialogOkListener implements DialogInterface.OnClickListener {
	PaymentDialogOkListener(PaymentTask6 task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int j) {
    }

    final PaymentTask6 task;
}
