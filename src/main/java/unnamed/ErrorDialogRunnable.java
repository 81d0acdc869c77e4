/*
 * Runnable that builds and shows an alert with the fixed error title, the message given at
 * construction, and a single OK button whose handler does nothing. It calls show directly, so it
 * must run on the main thread while the activity is alive.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class ErrorDialogRunnable implements Runnable {
	
	final AdvanceddetailActivity activity;
	final String message;

	public ErrorDialogRunnable(final AdvanceddetailActivity activity, final String message) {
		this.activity = activity;
		this.message = message;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
		alertDialog.setTitle(this.activity.getString(StringResourceIds.error_title));
		alertDialog.setMessage(this.message);
		alertDialog.setButton("OK", new ErrorDialogDismissListener(this));
		alertDialog.show();
	}
}
