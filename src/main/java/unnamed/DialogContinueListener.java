/*
 * Dialog button handler that leaves DeviceActivity for ActivityIntegration when online or
 * HomeActivity when offline, then finishes DeviceActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.tablet.gui.ActivityIntegration;
import com.dravitro.tablet.gui.DeviceActivity;
import com.dravitro.tablet.gui.HomeActivity;

public class DialogContinueListener implements DialogInterface.OnClickListener {

	final DeviceActivity activity;
	
	public DialogContinueListener(DeviceActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		Intent intent;
		
		if (AppState.online) {
			
			intent = new Intent(activity, ActivityIntegration.class);
		}
		else {
			
			intent = new Intent(activity, HomeActivity.class);
		}
		
		activity.startActivityForResult(intent, 1);
		// Finishing after the start removes DeviceActivity from the back stack, so Back from the
		// next screen does not return here.
		activity.finish();
	}		
}
