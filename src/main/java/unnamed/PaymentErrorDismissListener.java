/*
 * Error-button handler that dismisses the activity's dialog if set, then finishes with 111, the
 * code SignInTask gives for session flag 1024.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentErrorDismissListener implements DialogInterface.OnClickListener {
	final SignInTask task;
	
	PaymentErrorDismissListener(SignInTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		if(task.integration.dialog != null) {
			task.integration.dialog.dismiss();
		}
		task.integration.setResult(111);
		task.integration.finish();
	}
}
