/*
 * Broadcast receiver tied to one ActivityIntegration. OPEN and CLOSE dismiss the progress dialog
 * and switch the footer to status or to payment, and OPEN also reloads payments. SYNCHRONIZE
 * starts a fresh RetryQueueWorker thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravitro.tablet.gui.ActivityIntegration;

public class IntegrationActionReceiver extends BroadcastReceiver {
	final ActivityIntegration integration;
	
	public IntegrationActionReceiver(ActivityIntegration integration) {
		super();
		
		this.integration = integration;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A switch on a String throws NullPointerException for a null action. Any unlisted action
		// falls through to the empty default.
		switch(intent.getAction())
		{
		case "com.dravitro.OPEN":
			ProgressDialogs.dismiss();
			integration.showFooterStatus();
			integration.loadPayments();
			break;

		case "com.dravitro.CLOSE":
			ProgressDialogs.dismiss();
			integration.showFooterPayment();
			break;

		case "com.dravitro.SYNCHRONIZE":
			RetryQueueWorker queueWorker = new RetryQueueWorker();
			queueWorker.start();
			break;

		default:
		}
	}
}
