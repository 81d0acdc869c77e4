/*
 * Handles the OK button of PaymentTypeClickListener's reader-disconnected alert; it starts
 * nothing, so the payment is simply not made.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentTypeDisconnectListener implements DialogInterface.OnClickListener {
	
	final PaymentTypeClickListener owner;
	
	PaymentTypeDisconnectListener(PaymentTypeClickListener owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Do nothing.
	}
	
}
