/*
 * OK handler of the not-configured alert: opens SettingsActivity, reaching the BluetoothActivity
 * through the task of the NotConfiguredDialog held in the dialog field, which is distinct from the
 * dialog1 parameter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.SettingsActivity;

class OpenSettingsListener implements
		android.content.DialogInterface.OnClickListener {

	final NotConfiguredDialog dialog;

	OpenSettingsListener(NotConfiguredDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog1, int which) {

		Intent intent = new Intent(
				dialog.task.activity.getApplicationContext(),
				SettingsActivity.class);
		// SINGLE_TOP avoids a second settings screen when one is already on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		dialog.task.activity.startActivity(intent);
	}
}
