package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the cart and only closes the prompt.
 */
class ClearCartCancelListener implements DialogInterface.OnClickListener {

	final CancelClickListener listener;
	
	ClearCartCancelListener(CancelClickListener listener) {
		
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();			
	}
}
