/*
 * OK handler for payment alerts, built from either a PaymentTypeItemListener or a
 * PhoneBookedPaymentTask; its onClick is empty, so a press just closes the alert.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentDialogOkListener implements android.content.DialogInterface.OnClickListener {

	final PaymentTypeItemListener itemListener;
	PhoneBookedPaymentTask task;

	PaymentDialogOkListener(PaymentTypeItemListener itemListener) {
		this.itemListener = itemListener;
	}

	PaymentDialogOkListener(PhoneBookedPaymentTask task) {
		this.itemListener = null;
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
