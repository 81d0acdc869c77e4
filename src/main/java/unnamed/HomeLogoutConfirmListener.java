package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.tablet.LoginActivity;
import com.dravitro.tablet.gui.HomeActivity;

class HomeLogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final LogoutClickListener listener;
	
	HomeLogoutConfirmListener(LogoutClickListener listener) {
			
		this.listener = listener;		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		try {
			
			StatusCheckTask checkTask = new StatusCheckTask();
			checkTask.start();
			// join blocks the UI thread until the status check ends; logout continues only after
			// that.
			checkTask.join();
			listener.activity.setResult(Activity.RESULT_OK);
			HomeActivity.information();
			CredentialStore.getInstance().setUsername("");
			
			Intent intent = new Intent(listener.activity, LoginActivity.class);
			// The flags clear the task, so the login screen is the only activity left.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			listener.activity.startActivity(intent);		
		}
		catch (Exception ex) {
			
			ex.printStackTrace();
		}
	}	
}
