/*
 * Negative button of the logout dialog built by LogoutClickListener; it only cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {

	final LogoutClickListener listener;
	
	LogoutCancelListener(LogoutClickListener listener) {
		
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();			
	}
}
