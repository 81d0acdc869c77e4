/*
 * Handles the OK button of PayClickListener's zero-amount alert; it adds no action, so the cart is
 * left unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class ZeroAmountOkListener implements DialogInterface.OnClickListener {
	
	final PayClickListener owner;
	
	ZeroAmountOkListener(PayClickListener owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		/* do nothing */
	}
	
}
