/*
 * Another integration-screen dialog button handler with an empty body; clicking only lets the
 * alert close itself, with no change to the held activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.IntegrationActivity;

public class IntegrationDialogListener implements DialogInterface.OnClickListener {
	
	final IntegrationActivity activity;
	
	public IntegrationDialogListener(IntegrationActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Do nothing.
	}
	
}
