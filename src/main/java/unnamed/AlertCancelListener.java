/*
 * Dialog button handler that cancels the dialog and then finishes the AlertdialogActivity it was
 * built with, closing that screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.AlertdialogActivity;

public class AlertCancelListener implements
		android.content.DialogInterface.OnClickListener {

	final AlertdialogActivity activity;

	public AlertCancelListener(AlertdialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}

}
