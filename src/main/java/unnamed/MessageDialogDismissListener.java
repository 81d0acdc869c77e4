/*
 * OK-button handler for the alert built by MessageDialogRunnable. onClick does nothing, so
 * pressing the button only lets the dialog close.
 */
package unnamed;

import android.content.DialogInterface;

class MessageDialogDismissListener implements DialogInterface.OnClickListener {
	
	final MessageDialogRunnable parent;

	MessageDialogDismissListener(final MessageDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
