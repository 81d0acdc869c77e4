package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dravitro.tablet.LoginActivity;

/**
 * Runs a password reset for email on a worker thread and reports the outcome in a dialog.
 */
public class TabletResetPasswordTask extends AsyncTask
{
	private ResetPasswordTask resetThread;
	/**
	 * Must be set before execute; it is copied to the worker thread when the reset starts.
	 */
	public String email = null;
	final LoginActivity activity;
	public TabletResetPasswordTask(LoginActivity activity)
	{
		this.activity = activity;
	}

	protected Object doInBackground(Object ... params)
	{
		return this.performReset((Void[])params);
	}

	protected void onPostExecute(Object result)
	{
		this.handleResetResult((TaskResult)result);
	}

	/**
	 * Blocks this background thread until the reset thread ends, so the flags it reads are final.
	 * An interrupt gives the same result as a failed reset.
	 */
	protected TaskResult performReset(Void ... params)
	{
		this.resetThread = new ResetPasswordTask();
		this.resetThread.email = this.email;
		this.resetThread.start();
		try {
			this.resetThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return new TaskResult(32, 2);
		}

		// failed is checked before success, so a reset with both set counts as failed.
		return this.resetThread.failed?new TaskResult(32, 2):(!this.resetThread.success?new TaskResult(32, 4):new TaskResult());
	}

	protected void onPreExecute()
	{
		ProgressDialogs.show(this.activity, this.activity.getString(ResourceIds.login_resetpassword_process));
	}

	protected void handleResetResult(TaskResult result)
	{
		if(!this.activity.isFinishing()) {
			ProgressDialogs.dismiss();
			if(!this.activity.isFinishing()) {
				if(result.isSuccess()) {
					android.app.AlertDialog dialog = (new AlertDialog.Builder(this.activity)).create();
					dialog.setTitle(this.activity.getString(ResourceIds.login_dialogtitle));
					dialog.setButton(this.activity.getString(ResourceIds.ok), new ResetSuccessListener(this));
					dialog.setMessage(this.activity.getString(ResourceIds.login_resetpassword_success));
					dialog.show();
				} else {
					android.app.AlertDialog dialog2 = (new AlertDialog.Builder(this.activity)).create();
					dialog2.setTitle(this.activity.getString(ResourceIds.login_dialogtitle));
					dialog2.setButton(this.activity.getString(ResourceIds.ok), new ResetErrorListener(this));
					dialog2.setMessage(this.activity.getString(ResourceIds.error_network));
					dialog2.show();
				}
			}
		}
	}
}
