/*
 * Reports the outcome of terminal detection for the device screen: a progress dialog is shown
 * before detection runs and dismissed when the result arrives. Success opens the next screen.
 * Failures are sorted by the flags on the result, and each shows an error or retry dialog. Four of
 * the five failure branches also ask the connector to detach.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.DeviceActivity;

public class DeviceStatusTask extends TerminalDetectionTask {
    
	final DeviceActivity activity;
	
	DeviceStatusTask(DeviceActivity activity) {
		super();
		
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		
		// Delegates to onResult so the handling lives in one place.
		onResult(result);
	}

	@Override
	protected void onPreExecute() {
		
		ProgressDialogs.show(activity, activity.getResources().getString(StringResourceIds.overlay_detectionloading));
	}
	
	@Override
	protected void onResult(TaskResult result) {
		
		// Nothing is handled while the activity is finishing, so no dialog is attached to a
		// closing window; in that case the progress dialog is not dismissed here.
		if (!activity.isFinishing()) {
			
			ProgressDialogs.dismiss();
			
			if (result.isSuccess()) {
				activity.openNextScreen();
			} else {
				
				// Flags are checked in this order and only the first match is handled, so a result
				// carrying flag 128 never reaches the later checks.
				if (result.hasFlag(128)) {
					// runOnUiThread runs the runnable at once when it is called from the UI
					// thread, as onPostExecute is.
					activity.runOnUiThread(new NotConfiguredRunnable(this));
				} else if (result.hasFlag(4096) || result.hasFlag(256)) {
					
					// The message depends on the session's device kind. For any other device
					// string, no dialog is shown and no detach is requested.
					if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
						activity.showErrorDialog(activity.getResources().getString(StringResourceIds.error_title), activity.getResources().getString(StringResourceIds.error_bluetooth_deviceoff));
						ConnectorIntent.getInstance().requestDetach();
					} else if (SessionManager.getInstance().getDevice().equals("AUDIO")) {
						activity.showErrorDialog(activity.getResources().getString(StringResourceIds.error_title), activity.getResources().getString(StringResourceIds.error_audio_deviceoff));
						ConnectorIntent.getInstance().requestDetach();
					} else if (SessionManager.getInstance().getDevice().equals("USB")) {
						activity.showErrorDialog(activity.getResources().getString(StringResourceIds.error_title), activity.getResources().getString(StringResourceIds.error_usb_deviceoff));
						ConnectorIntent.getInstance().requestDetach();
					}
					
				} else if (result.hasFlag(524288)) {
					// Detaches before offering the login retry. The dialog cannot be cancelled, so
					// the user must press OK, which opens LoginActivity.
					ConnectorIntent.getInstance().requestDetach();
					
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(activity.getResources().getString(StringResourceIds.error_title));
					builder.setMessage(activity.getResources().getString(StringResourceIds.error_retrylogin));
					builder.setPositiveButton(activity.getResources().getString(android.R.string.ok), new OpenLoginListener(this));
					
					builder.setCancelable(false);
					
					builder.show();
				} else if (result.hasFlag(32768)) {
					activity.showErrorDialog(activity.getResources().getString(StringResourceIds.error_title), activity.getResources().getString(StringResourceIds.error_invalidterminal));
					ConnectorIntent.getInstance().requestDetach();
				} else {
					// Any failure that matches none of the flags above falls back to a generic
					// communication error.
					activity.showErrorDialog(activity.getResources().getString(StringResourceIds.error_title), activity.getResources().getString(StringResourceIds.error_communication));
					ConnectorIntent.getInstance().requestDetach();
				}
			}
		}
	}
}
