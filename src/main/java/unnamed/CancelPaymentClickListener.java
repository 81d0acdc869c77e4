/*
 * Click handler that asks ActivityIntegration.showCancelDialogFor to open a cancel dialog for the
 * stored activity, passing the integration_cancel_payment_title resource id.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.ActivityIntegration;

public class CancelPaymentClickListener implements View.OnClickListener {
	final ActivityIntegration integration;
	
	public CancelPaymentClickListener(ActivityIntegration integration) {
		this.integration = integration;
	}
	
    public void onClick(View v) {
        ActivityIntegration.showCancelDialogFor(integration, ResourceIds.integration_cancel_payment_title);
    }
}
