/*
 * Dialog button handler that first cancels its dialog and then calls
 * ActivityIntegration.finishAfterSync on the stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.ActivityIntegration;

public class CancelDialogAndRefreshListener implements DialogInterface.OnClickListener {
	final ActivityIntegration integration;

	public CancelDialogAndRefreshListener(ActivityIntegration integration) {
		this.integration = integration;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		ActivityIntegration.finishAfterSync(integration);
	}
}
