/*
 * Runs terminal detection for DeviceActivity as a background task and turns its result into
 * navigation or an error alert. A progress dialog shows before the work and is dismissed when the
 * result arrives. Success opens ActivityIntegration when AppState.online is set and HomeActivity
 * otherwise; failures are told apart by flags on the result, and some of them also ask the
 * connector to detach.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.ActivityIntegration;
import com.dravitro.tablet.gui.DeviceActivity;
import com.dravitro.tablet.gui.HomeActivity;

public class DetectionTask extends TerminalDetectionTask {

	final DeviceActivity activity;
	
	DetectionTask(DeviceActivity activity) {
				
		this.activity = activity;		
	}
	
	@Override
	protected void onPreExecute() {
		
		ProgressDialogs.show(activity, activity.getResources().getString(ResourceIds.overlay_detectionloading));			
	}
	
	@Override
	protected void onPostExecute(TaskResult result) {
		
		// Forwards to onResult so all result handling lives in one method.
		onResult(result);
	}
	
	@Override
	protected void onResult(TaskResult result) {
		
		// If the activity is already finishing, nothing happens at all, not even dismissing the
		// dialog, so no alert or activity is started from a closing screen.
		if (!activity.isFinishing()) {
			
			ProgressDialogs.dismiss();
			
			if (result.isSuccess()) {
				
				if (!activity.isFinishing()) {
					
					Intent intent;
					
					if (AppState.online) {
						
						intent = new Intent(activity, ActivityIntegration.class);
					}
					else {
						
						intent = new Intent(activity, HomeActivity.class);
					}
					
					// Request code 1 is the same one the other listeners in this package use when
					// leaving DeviceActivity.
					activity.startActivityForResult(intent, 1);					
				}
			}
			// terminal not configured
			else if (result.hasFlag(128)) {
				
				// The not-configured dialog is posted to the UI thread through
				// DetectionNotConfiguredRunnable, which is given this task.
				activity.runOnUiThread(new DetectionNotConfiguredRunnable(this));
			}
			// device could not be reached
			else if (result.hasFlag(4096) ||
					 result.hasFlag(256)) {
				
				// The message depends on the device stored in the session; a device other than
				// these three shows no alert but still reaches the detach below.
				if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
					
					activity.showAlert(activity.getResources().getString(ResourceIds.error_title),
							           activity.getResources().getString(ResourceIds.error_bluetooth_deviceoff));
				}
				else if (SessionManager.getInstance().getDevice().equals("AUDIO")) {

					activity.showAlert(activity.getResources().getString(ResourceIds.error_title),
							           activity.getResources().getString(ResourceIds.error_audio_deviceoff));
				}
				else if (SessionManager.getInstance().getDevice().equals("USB")) {

					activity.showAlert(activity.getResources().getString(ResourceIds.error_title),
							           activity.getResources().getString(ResourceIds.error_usb_deviceoff));
				}					
						
				// Detach is requested for unreachable and unmatched failures, but not for the
				// not-configured or invalid-terminal cases.
				ConnectorIntent.getInstance().requestDetach();
				
			}
			// invalid terminal
			else if (result.hasFlag(32768)) {
				
				activity.showAlert(activity.getResources().getString(ResourceIds.error_title),
						           activity.getResources().getString(ResourceIds.error_invalidterminal));		
			}
			else {
				
				// Any failed result that carries none of the flags checked above ends here.
				activity.showAlert(activity.getResources().getString(ResourceIds.error_title),
						           activity.getResources().getString(ResourceIds.error_communication));
				ConnectorIntent.getInstance().requestDetach();
			}
		}
	}	
}
