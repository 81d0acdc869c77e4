/*
 * OK-button handler for the alert built by ErrorDialogRunnable. onClick does nothing, so pressing
 * the button only lets the dialog close.
 */
package unnamed;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnClickListener {
	
	final ErrorDialogRunnable parent;

	ErrorDialogDismissListener(final ErrorDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
