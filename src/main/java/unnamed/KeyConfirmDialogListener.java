/*
 * Confirm-dialog button handler for the key screen that performs no action; the dialog still
 * closes on click and the activity is not touched.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.KeyActivity;

public class KeyConfirmDialogListener implements DialogInterface.OnClickListener {
	
	final KeyActivity activity;
	
	public KeyConfirmDialogListener(KeyActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		
		/* do nothing */
	}
}
