/*
 * OK handler for DeviceErrorDialog's alert; its onClick is empty, so a press just closes the
 * alert.
 */
package unnamed;

import android.content.DialogInterface;

class ErrorDialogOkListener implements android.content.DialogInterface.OnClickListener {

	final DeviceErrorDialog errorDialog;

	ErrorDialogOkListener(DeviceErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
