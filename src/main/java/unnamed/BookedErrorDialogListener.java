/*
 * OK handler for the load-error alert of LoadBookedPaymentsTask; its onClick is empty, so a press
 * just closes the alert.
 */
package unnamed;

import android.content.DialogInterface;

class BookedErrorDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final LoadBookedPaymentsTask task;

	BookedErrorDialogListener(LoadBookedPaymentsTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
