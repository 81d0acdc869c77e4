/*
 * Button handler for the "no headset" error dialog. Its empty body means the button only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class NoHeadsetDialogListener implements DialogInterface.OnClickListener {

	final ConnectButtonClickListener owner;

	NoHeadsetDialogListener(final ConnectButtonClickListener ownerRef) {
		this.owner = ownerRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
