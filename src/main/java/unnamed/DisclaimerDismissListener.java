/*
 * Cancel button of the audio disclaimer from ConnectorReceiver: it closes the dialog without going
 * online or starting detection.
 */
package unnamed;

import android.content.DialogInterface;

class DisclaimerDismissListener implements DialogInterface.OnClickListener {

	final ConnectorReceiver listener;
	
	DisclaimerDismissListener(ConnectorReceiver listener) {
		
		this.listener = listener;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
}
