/*
 * Handles the Cancel button of KeyReceiver's audio disclaimer by only closing the dialog, so sync
 * is not started.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final KeyReceiver owner;
	
	DismissDialogListener(KeyReceiver owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
	
}
