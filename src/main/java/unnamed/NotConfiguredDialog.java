/*
 * Runnable, passed to runOnUiThread by DeviceDetectTask, that shows the not-configured error
 * alert; its OK button opens the settings screen.
 */
package unnamed;

import android.app.AlertDialog;

class NotConfiguredDialog implements Runnable {

	final DeviceDetectTask task;

	NotConfiguredDialog(DeviceDetectTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		AlertDialog alert = new AlertDialog.Builder(task.activity).create();
		alert.setTitle(task.activity.getString(StringResourceIds.error_title));
		alert.setMessage(task.activity
				.getString(StringResourceIds.error_noconfigured));
		alert.setButton("OK", new OpenSettingsListener(this));
		alert.show();

	}

}
