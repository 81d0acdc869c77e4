/*
 * Error-button handler that dismisses the activity's dialog if there is one, then finishes with
 * 103, the code SignInTask returns when there is no current user.
 */
package unnamed;

import android.content.DialogInterface;

class InvalidPaymentDismissListener implements DialogInterface.OnClickListener {
	final SignInTask task;
	
	InvalidPaymentDismissListener(SignInTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		if(task.integration.dialog != null) {
			task.integration.dialog.dismiss();
		}
		task.integration.setResult(103);
		task.integration.finish();
	}
}
