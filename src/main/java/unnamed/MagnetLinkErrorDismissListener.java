/*
 * Error-button handler that dismisses the activity's dialog if set, then finishes with 102, the
 * code SignInTask gives for session flag 4.
 */
package unnamed;

import android.content.DialogInterface;

class MagnetLinkErrorDismissListener implements DialogInterface.OnClickListener {
	final SignInTask task;
	
	MagnetLinkErrorDismissListener(SignInTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		if(task.integration.dialog != null) {
			task.integration.dialog.dismiss();
		}
		task.integration.setResult(102);
		task.integration.finish();
	}
}
