/*
 * Dialog button listener that only dismisses the exceed-amount dialog CartCheckoutClick shows for
 * a rejected amount.
 */
package unnamed;

import android.content.DialogInterface;

class ExceedAmountDismissListener implements DialogInterface.OnClickListener {
	final CartCheckoutClick checkout;
	
	ExceedAmountDismissListener(CartCheckoutClick checkout) {
		this.checkout = checkout;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
