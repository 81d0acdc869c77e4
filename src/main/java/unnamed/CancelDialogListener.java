/*
 * Dialog button handler that only cancels the dialog it was clicked in. The stored activity is not
 * read by onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.ActivityIntegration;

public class CancelDialogListener implements DialogInterface.OnClickListener {
	final ActivityIntegration integration;

	public CancelDialogListener(ActivityIntegration integration) {
		this.integration = integration;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
