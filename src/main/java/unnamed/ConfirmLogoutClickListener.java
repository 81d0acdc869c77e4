/*
 * Positive button of the logout confirmation. It runs a StatusCheckTask thread and waits for it,
 * marks the hosting activity's result as OK, then starts LoginActivity with flags that clear the
 * existing task.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.tablet.LoginActivity;

class ConfirmLogoutClickListener implements DialogInterface.OnClickListener {
	final SettingsLogoutClickListener owner;
	
	ConfirmLogoutClickListener(final SettingsLogoutClickListener ownerRef) {
		this.owner = ownerRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			StatusCheckTask statusCheck = new StatusCheckTask();
			statusCheck.start();
			// join blocks this handler until the status check ends, so the login screen opens only
			// afterwards. If the wait is interrupted, the trace is printed and the logout still
			// goes on.
			statusCheck.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Start the LoginActivity
		owner.fragment.getActivity().setResult(Activity.RESULT_OK);
		Intent intent = new Intent(owner.fragment.getActivity(), LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
	            Intent.FLAG_ACTIVITY_CLEAR_TASK | 
	            Intent.FLAG_ACTIVITY_NEW_TASK | 
	            Intent.FLAG_ACTIVITY_SINGLE_TOP);
		owner.fragment.getActivity().startActivity(intent);
	}
}
