/*
 * Click handler that dismisses the shared static ActivityIntegration.paymentDialog. It expects
 * that field to be set whenever it is clicked.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.ActivityIntegration;

public class DismissProgressClickListener implements View.OnClickListener {
	final ActivityIntegration integration;
	
	public DismissProgressClickListener(ActivityIntegration integration) {
		this.integration = integration;
	}
	
    @Override
    public void onClick(View v) {
        ActivityIntegration.paymentDialog.dismiss();
    }
}
