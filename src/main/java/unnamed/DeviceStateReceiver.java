/*
 * Listens for connector broadcasts on DeviceActivity and starts a new DetectionTask whenever the
 * OPEN action arrives; CLOSE, SYNCHRONIZE and any other action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravitro.tablet.gui.DeviceActivity;

public class DeviceStateReceiver extends BroadcastReceiver {
	
	final DeviceActivity activity;
	
	public DeviceStateReceiver(DeviceActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		switch (intent.getAction()) {
		
		case "com.dravitro.OPEN":
			
			// All three branches run the same detection, so every selected mode, including one not
			// listed, gets it.
			switch(activity.selectedMode) {
			
			case "AUDIO":
				
				new DetectionTask(activity).execute();
				
				break;
				
			case "USB":
				
				new DetectionTask(activity).execute();
				
				break;
				
			default:
				
				new DetectionTask(activity).execute();
			}
			
			break;
			
		case "com.dravitro.CLOSE":
				
			break;
			
		case "com.dravitro.SYNCHRONIZE":
			
			break;
		}		
	}	
}
