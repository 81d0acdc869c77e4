package unnamed;

import android.content.DialogInterface;

/**
 * Accepting does what other modes do on open: show the online footer, then run the detection.
 */
class DisclaimerContinueListener implements DialogInterface.OnClickListener {

	final ConnectorReceiver listener;
	
	DisclaimerContinueListener(ConnectorReceiver listener) {
		
		this.listener = listener;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		listener.activity.setOnline();
		listener.activity.startDetection();
	}
}
