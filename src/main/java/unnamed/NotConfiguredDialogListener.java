/*
 * Button handler for the not-configured dialog posted by DetectionTask: it reaches DeviceActivity
 * through runnable.task.activity, opens ActivityIntegration when online or HomeActivity otherwise,
 * then finishes DeviceActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.tablet.gui.ActivityIntegration;
import com.dravitro.tablet.gui.HomeActivity;

class NotConfiguredDialogListener implements DialogInterface.OnClickListener {
	
	final DetectionNotConfiguredRunnable runnable;
	
	NotConfiguredDialogListener(DetectionNotConfiguredRunnable runnable) {
		
		this.runnable = runnable;			
	}
	
	@Override
	
	public void onClick(DialogInterface dialog, int which) {
		
		Intent intent;
		
		if (AppState.online) {
			
			intent = new Intent(runnable.task.activity, ActivityIntegration.class);
		}
		else {
			
			intent = new Intent(runnable.task.activity, HomeActivity.class);
		}
		
		runnable.task.activity.startActivityForResult(intent, 1);
		// Finishing after startActivityForResult drops the device screen from the back stack.
		runnable.task.activity.finish();				
	}
}
