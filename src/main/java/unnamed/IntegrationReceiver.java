/*
 * Reacts to connector broadcasts on the integration screen: OPEN shows the connected state and
 * starts sync, CLOSE shows the disconnected state, and SYNCHRONIZE starts a RetryQueueWorker
 * thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dravitro.smartphone.gui.IntegrationActivity;

public class IntegrationReceiver extends BroadcastReceiver {
	
	final IntegrationActivity activity;
	
	public IntegrationReceiver(IntegrationActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// A switch on a String throws NullPointerException if the intent carries no action; any
		// other action matches no case and has no effect.
		switch (intent.getAction()) {
			case "com.dravitro.OPEN":
				
				Log.d("ACTION", "ACTION OPEN");
		
				activity.showConnected();
				activity.startSync();
			break;
		
			case "com.dravitro.CLOSE":
				
				Log.d("ACTION", "ACTION CLOSE");
		
				activity.showDisconnected();
			break;
			
			// Each SYNCHRONIZE broadcast starts a new worker thread; nothing here checks whether
			// one is already running.
			case "com.dravitro.SYNCHRONIZE":
				
				Log.d("ACTION", "ACTION SYNCHRONIZE");
				
				// Start synchronization worker.
				new RetryQueueWorker().start();
			break;
		}
		
	}
	
}
