/*
 * Dialog button listener that only dismisses the zero-amount error dialog CartCheckoutClick shows.
 */
package unnamed;

import android.content.DialogInterface;

class ZeroAmountDismissListener implements DialogInterface.OnClickListener {
	final CartCheckoutClick checkout;
	
	ZeroAmountDismissListener(CartCheckoutClick checkout) {
		this.checkout = checkout;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
