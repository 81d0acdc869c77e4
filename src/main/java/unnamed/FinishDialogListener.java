/*
 * Closes the key screen by finishing its activity, whichever dialog button this listener is
 * attached to.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.KeyActivity;

public class FinishDialogListener implements DialogInterface.OnClickListener {
	
	final KeyActivity activity;
	
	public FinishDialogListener(KeyActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		
		activity.finish();
	}
	
}
