/*
 * Shows the zero-amount alert on the key screen, as a Runnable that can be posted to the UI
 * thread. While the activity is finishing it shows nothing, so no dialog attaches to a closing
 * window.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.KeyActivity;

public class ZeroAmountRunnable implements Runnable {
	
	final KeyActivity activity;
	
	public ZeroAmountRunnable(KeyActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void run() {
		
		if (!activity.isFinishing()) {
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getString(StringResourceIds.key_errortitle));
			alertDialog.setMessage(activity.getString(StringResourceIds.error_zeroamount));
			// OK is handled by ZeroAmountAlertOkListener, not the ZeroAmountOkListener that
			// PayClickListener uses.
			alertDialog.setButton("OK", new ZeroAmountAlertOkListener(this));
			alertDialog.show();
		}
	}
}
