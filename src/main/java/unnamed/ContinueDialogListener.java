/*
 * Handles the OK button of the audio disclaimer that KeyReceiver shows: it closes the dialog,
 * shows the connected footer and starts the sync that waited for this confirmation.
 */
package unnamed;

import android.content.DialogInterface;

class ContinueDialogListener implements DialogInterface.OnClickListener {
	
	final KeyReceiver owner;
	
	ContinueDialogListener(KeyReceiver owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		
		owner.activity.showConnectedFooter();
		
		owner.activity.startSync();
	}
	
}
