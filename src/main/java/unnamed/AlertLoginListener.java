/*
 * Dialog button handler that opens the login activity, named by explicit package and class, and
 * then finishes the current AlertdialogActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.AlertdialogActivity;

public class AlertLoginListener implements
		android.content.DialogInterface.OnClickListener {

	final AlertdialogActivity activity;

	public AlertLoginListener(AlertdialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName("com.dravitro", "com.dravitro.smartphone.gui.LoginActivity");
		// CLEAR_TOP finishes any activities above an existing login instance, so it returns to the
		// top instead of being stacked again.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

}
