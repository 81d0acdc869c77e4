/*
 * Reacts to connector broadcasts on the key screen. OPEN and CLOSE first remove any progress
 * dialog. On OPEN with an audio device, a disclaimer must be accepted before the footer shows
 * connected and sync starts; other devices go straight to that step. CLOSE marks the footer
 * disconnected, and SYNCHRONIZE launches a RetryQueueWorker thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dravitro.smartphone.gui.KeyActivity;

public class KeyReceiver extends BroadcastReceiver {
	
	final KeyActivity activity;
	
	public KeyReceiver(KeyActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		switch (intent.getAction()) {
			case "com.dravitro.OPEN":
				
				Log.d("ACTION", "ACTION OPEN");
				
				ProgressDialogs.dismiss();
				
				// For audio devices, the disclaimer's OK button (ContinueDialogListener) does the
				// footer update and sync; Cancel only dismisses and leaves the footer as it was.
				if (SessionManager.getInstance().getDevice().equals("AUDIO")) {
					// If the activity is finishing, an audio OPEN shows nothing and sync does not
					// start.
					if (!activity.isFinishing()) {
						new AlertDialog.Builder(activity)
				        .setTitle(activity.getResources().getString(StringResourceIds.disclaimer_audio_title))
				        .setMessage(activity.getResources().getString(StringResourceIds.disclaimer_audio_text))
				        .setPositiveButton("OK", new ContinueDialogListener(this))
				        .setNegativeButton(activity.getResources().getString(StringResourceIds.login_cancel), new DismissDialogListener(this))
				        .show();
					}
				}
				else {
					activity.showConnectedFooter();
					
					activity.startSync();
				}
				
			break;
		
			case "com.dravitro.CLOSE":
				
				Log.d("ACTION", "ACTION CLOSE");
				
				ProgressDialogs.dismiss();
				
				activity.showDisconnectedFooter();				
			break;
			
			case "com.dravitro.SYNCHRONIZE":
				
				Log.d("ACTION", "ACTION SYNCHRONIZE");
				
				// Start synchronization worker.
				new RetryQueueWorker().start();
			break;
		}
		
	}
	
}
