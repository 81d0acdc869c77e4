/*
 * OK button of the empty-cart error in CancelClickListener; it only cancels the dialog and leaves
 * the cart as it is.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyCartOkListener implements DialogInterface.OnClickListener {

	final CancelClickListener listener;
	
	EmptyCartOkListener(CancelClickListener listener) {
		
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();			
	}
}
