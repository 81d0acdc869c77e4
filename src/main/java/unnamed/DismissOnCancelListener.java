/*
 * Dismisses an integration-screen dialog when it is cancelled; the stored activity is not touched.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.IntegrationActivity;

public class DismissOnCancelListener implements DialogInterface.OnCancelListener {
	
	final IntegrationActivity activity;
	
	public DismissOnCancelListener(IntegrationActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		
		dialog.dismiss();
	}
	
}
