/*
 * Shows a progress overlay, lets the inherited detection run, and then on the UI thread turns the
 * TaskResult into feedback on the BluetoothActivity. That feedback is a found-device alert whose
 * OK opens KeyActivity, a not-configured alert that leads to settings, or a status line. Status
 * lines depend on the result flags; when flag 4096 or 256 is set, the message names the connection
 * kind stored in the session.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.BluetoothActivity;

/**
 * Detection task for BluetoothActivity. The background work comes from TerminalDetectionTask, and this
 * class reports the outcome.
 */
public class DeviceDetectTask extends TerminalDetectionTask {

	final BluetoothActivity activity;

	public DeviceDetectTask(BluetoothActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(TaskResult value) {
		onResult(value);
	}

	@Override
	protected void onPreExecute() {
		ProgressDialogs.show(activity,
				activity.getString(StringResourceIds.overlay_detectionloading));
	}

	@Override
	protected void onResult(TaskResult result) {
		// Nothing is shown once the activity is finishing, and the overlay is then left as it is.
		if (!activity.isFinishing()) {
			ProgressDialogs.dismiss();

			if (result.isSuccess()) {
				AlertDialog alert = new AlertDialog.Builder(activity).create();
				alert.setTitle(activity
						.getString(StringResourceIds.dialog_notify));
				alert.setMessage(activity
						.getString(StringResourceIds.dialog_device_found));
				alert.setButton("OK", new FoundDialogListener(this));

				alert.show();
			} else if (result.hasFlag(128)) {

				// Flag 128 is tested before the communication and device-off cases, so it wins
				// when several flags are set.
				activity.runOnUiThread(new NotConfiguredDialog(this));

			} else if (!result.hasFlag(4096) && !result.hasFlag(256)) {

				// Both branches show the same communication error.
				if (result.hasFlag(32768)) {

					activity.showStatus(activity
							.getString(StringResourceIds.error_communication));
				} else {
					activity.showStatus(activity
							.getString(StringResourceIds.error_communication));
				}

			} else if (SessionManager.getInstance().getDevice()
					.equals("BLUETOOTH")) {
				activity.showStatus(activity
						.getResources()
						.getString(
								StringResourceIds.error_bluetooth_deviceoff));
			} else if (SessionManager.getInstance()
					.getDevice().equals("AUDIO")) {
				activity.showStatus(activity
						.getResources()
						.getString(StringResourceIds.error_audio_deviceoff));

			} else if (SessionManager.getInstance()
					.getDevice().equals("USB")) {
				activity.showStatus(activity
						.getResources()
						.getString(StringResourceIds.error_usb_deviceoff));

			}
		}
	}
}
