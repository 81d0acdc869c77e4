/*
 * Shows the error-note alert on the key screen, as a Runnable that can be posted to the UI thread.
 * It does nothing while the activity is finishing, so no dialog is attached to a closing window.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.KeyActivity;

public class ErrorNoteRunnable implements Runnable {
	
	final KeyActivity activity;
	
	public ErrorNoteRunnable(KeyActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void run() {
		
		if (!activity.isFinishing()) {
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getString(StringResourceIds.key_errortitle));
			alertDialog.setMessage(activity.getString(StringResourceIds.key_errornote));
			alertDialog.setButton("OK", new ErrorNoteOkListener(this));
			alertDialog.show();
		}
	}
}
