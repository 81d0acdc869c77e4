/*
 * Error-button handler that dismisses the activity's dialog if set, then finishes with 101, the
 * code for flag 2 or an interrupted check.
 */
package unnamed;

import android.content.DialogInterface;

class NetworkErrorDismissListener implements DialogInterface.OnClickListener {
	final SignInTask task;
	
	NetworkErrorDismissListener(SignInTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		if(task.integration.dialog != null) {
			task.integration.dialog.dismiss();
		}
		task.integration.setResult(101);
		task.integration.finish();
	}
}
