package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dravitro.smartphone.gui.LoginActivity;

public class PhoneResetPasswordTask extends AsyncTask<Void, Void, TaskResult> {
	/**
	 * Must be set before execute(). It is copied to the worker inside doInBackground.
	 */
	public String email = null;
	final LoginActivity activity;
	
	private ResetPasswordTask worker;
	
	public PhoneResetPasswordTask(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
    protected TaskResult doInBackground(Void... params) {
        worker = new ResetPasswordTask();
        worker.email = email;
        worker.start();
        // Blocks this background thread until the worker thread ends.
        try {
			worker.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// An interrupt and a worker failure both give code 2. A completed but unsuccessful
			// request gives 4.
			return new TaskResult(32, 2);
		}
        if (worker.failed) {
			return new TaskResult(32, 2);
		} else if (!worker.success) {
			return new TaskResult(32, 4);
		}
		return new TaskResult();
    }
	
	@Override
    protected void onPreExecute() {
    }
	
	@Override
    protected void onPostExecute(TaskResult result) {
    	showResetResult(result);
    }
	
	protected void showResetResult(TaskResult result) {
		
		if (!activity.isFinishing()) {
			
			ProgressDialogs.dismiss();
	    	
			if (result.isSuccess()) {
				if (!activity.isFinishing()) {
			    	AlertDialog dialog = new AlertDialog.Builder(activity).create();
			    	dialog.setTitle(activity.getString(StringResourceIds.login_dialogtitle));
					dialog.setButton("OK", new ResetPasswordSuccessListener(this));
					dialog.setMessage(activity.getString(StringResourceIds.login_resetpassword));
			    	dialog.show();
				}
			} else {
				// Both failure codes show the same network-error message.
				if (!activity.isFinishing()) {
					AlertDialog dialog = new AlertDialog.Builder(activity).create();
                	dialog.setTitle(activity.getString(StringResourceIds.login_dialogtitle));
        			dialog.setButton("OK", new ResetPasswordNetworkListener(this));
        			dialog.setMessage(activity.getString(StringResourceIds.error_network));
                	dialog.show();
		    	}
		    }
		}
	}
}
