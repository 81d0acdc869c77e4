/*
 * Receives connector broadcasts for HomeActivity and moves the screen between online and offline.
 * OPEN dismisses the progress dialog and then either goes online and starts detection at once or,
 * when the session device is AUDIO, first shows a disclaimer whose continue button does the same.
 * CLOSE goes offline, and SYNCHRONIZE starts a RetryQueueWorker.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dravitro.tablet.gui.HomeActivity;

public class ConnectorReceiver extends BroadcastReceiver {
	
	final HomeActivity activity;
	
	public ConnectorReceiver(HomeActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Actions other than the three cases below pass through the switch with no effect.
		switch (intent.getAction()) {
		
		case "com.dravitro.OPEN":
			
			Log.d("ACTION", "ACTION OPEN");
			
			// The progress dialog is closed before any disclaimer or state change is shown.
			ProgressDialogs.dismiss();
			
			// The null check keeps equals from running when no device has been stored in the
			// session yet.
			if (SessionManager.getInstance().getDevice() != null && SessionManager.getInstance().getDevice().equals("AUDIO")) {
				
				
				new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(ResourceIds.disclaimer_audio_title)).setMessage(activity.getResources().getString(ResourceIds.disclaimer_audio_text))
				 .setPositiveButton("OK", new DisclaimerContinueListener(this))
				 .setNegativeButton(activity.getResources().getString(ResourceIds.login_cancel), new DisclaimerDismissListener(this)).show();
			}
			else {
			
				activity.setOnline();
						
				activity.startDetection();
			}
			
			break;
			
		case "com.dravitro.CLOSE":
			
			Log.d("ACTION", "ACTION CLOSE");
			
			ProgressDialogs.dismiss();
			
			// Close shows the offline footer, reversing what open showed.
			activity.setOffline();
			
			break;
			
		case "com.dravitro.SYNCHRONIZE":
			
			Log.d("ACTION", "ACTION SYNCHRONIZE");
			
			// A new worker is created and started on every SYNCHRONIZE broadcast.
			new RetryQueueWorker().start();
					
			break;
		}		
	}
}
