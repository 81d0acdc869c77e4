/*
 * Dialog OK handler that holds a PhoneBookedPaymentTask; its empty onClick means a click only
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentTicketOkListener implements DialogInterface.OnClickListener {
	PaymentTicketOkListener(PhoneBookedPaymentTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int j) {
    }

    final PhoneBookedPaymentTask task;
}
