/*
 * OK handler for the "device found" dialog. Its empty body means pressing OK only closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DetectionSuccessDialogListener implements DialogInterface.OnClickListener {
	final DeviceDetectionTask task;

	DetectionSuccessDialogListener(final DeviceDetectionTask taskRef) {
		this.task = taskRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
