/*
 * Dialog button handler that dismisses the dialog without cancelling it, so no cancel listener is
 * triggered.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {

	final Object activity;
	
	public DialogDismissListener(Object activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
}
