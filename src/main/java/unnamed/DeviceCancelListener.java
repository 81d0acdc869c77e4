/*
 * Leaves the device screen: opens ActivityIntegration when AppState.online is set, otherwise
 * HomeActivity, started for result with request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dravitro.tablet.gui.ActivityIntegration;
import com.dravitro.tablet.gui.DeviceActivity;
import com.dravitro.tablet.gui.HomeActivity;

public class DeviceCancelListener implements View.OnClickListener {
	
	final DeviceActivity activity;
	
	public DeviceCancelListener(DeviceActivity activity) {

		this.activity = activity;		
	}

	@Override
	public void onClick(View v) {
		
		Intent intent;
		
		if (AppState.online) {
			
			intent = new Intent(activity, ActivityIntegration.class);
		}
		else {
			
			intent = new Intent(activity, HomeActivity.class);
		}
		
		// DeviceActivity is not finished here, unlike in DialogContinueListener, so it stays on
		// the back stack.
		activity.startActivityForResult(intent, 1);
	}	
}
