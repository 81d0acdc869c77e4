package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.dravitro.tablet.LoginActivity;
import com.dravitro.tablet.gui.ActivityIntegration;
import com.dravitro.tablet.gui.DeviceActivity;
import com.dravitro.tablet.gui.HomeActivity;

/**
 * Login task that drives the progress overlay and, when it finishes, marks a field, shows a dialog
 * or opens the next screen.
 */
public class TabletLoginTask extends LoginTask {
	final LoginActivity activity;
	/**
	 * The background work must return an TaskResult, because the result is cast to one here.
	 */
	protected void onPostExecute(TaskResult result)
	{
		this.onResult(result);
	}

	protected void onProgressUpdate(ProgressStep... values)
	{
		this.onProgress(values);
	}

	public TabletLoginTask(LoginActivity activity, Context ctx, String u, String p)
	{
		super(ctx, u, p);
		this.activity = activity;
	}

	/**
	 * Only the first step is read, so every progress publish needs at least one element. LOGIN and
	 * PRODUCTS show their messages; any other step hides the overlay.
	 */
	protected void onProgress(ProgressStep ... params)
	{
		if(params[0].equals(ProgressStep.LOGIN))
			ProgressDialogs.show(activity, activity.getString(ResourceIds.login_signin));
		else if(params[0].equals(ProgressStep.PRODUCTS))
			ProgressDialogs.show(activity, activity.getString(ResourceIds.login_updateproducts));
		else
			ProgressDialogs.dismiss();
	}

	/**
	 * Shows the sign-in overlay before the background work starts, ahead of any LOGIN progress
	 * step.
	 */
	protected void onPreExecute()
	{
		ProgressDialogs.show(activity, activity.getString(ResourceIds.login_signin));
	}

	protected void onResult(TaskResult result)
	{
		// Nothing is shown once the activity is finishing, since dialogs and field errors would go
		// to a closing window.
		if(!activity.isFinishing())
		{
			ProgressDialogs.dismiss();
			// Flags are checked in a fixed order: 512, then 0x20000, then 2, then success. A
			// result with several flags gets only the first matching branch.
			if(result.hasFlag(512))
			{
				// With flag 512, "102" marks the email field and "103" the password field; any
				// other message shows nothing at all.
				if(message.equals("102"))
				{
					activity.emailField.setError(activity.getString(ResourceIds.login_errorUsername));
					activity.emailField.requestFocus();
				}
				else if(message.equals("103"))
				{
					activity.passwordField.setError(activity.getString(ResourceIds.login_errorPassword));
					activity.passwordField.requestFocus();
				}
			}
			else
			{
				if(result.hasFlag(0x20000) && !activity.isFinishing())
				{
					AlertDialog dialog = new android.app.AlertDialog.Builder (activity).create ();
					dialog.setTitle(activity.getString(ResourceIds.login_dialogtitle));
					dialog.setButton(activity.getString(ResourceIds.ok), new UpdateDialogListener(this));
					dialog.setMessage(activity.getString(ResourceIds.login_update));
					dialog.show ();
				}
				else
				{
					if(result.hasFlag(2) && !activity.isFinishing())
					{
						AlertDialog am = new android.app.AlertDialog.Builder (activity).create ();
						am.setTitle(activity.getString(ResourceIds.login_dialogtitle));
						am.setButton(activity.getString(ResourceIds.ok), new LoginNetworkErrorListener(this));
						am.setMessage(activity.getString(ResourceIds.error_network));
						am.show ();
					}
					else
					{
						if(result.isSuccess())
						{
                            // All five cart permissions are set to true on every successful login.
                            CartManager.getInstance().setCashAllowed(true);
                            CartManager.getInstance().setCardAllowed(true);
                            CartManager.getInstance().setSignatureRequired(true);
                            CartManager.getInstance().setReceiptAllowed(true);
                            CartManager.getInstance().setPrintAllowed(true);

							Intent employees;
							// Offline with mode "NOTHING" opens DeviceActivity, and offline with
							// any other mode opens HomeActivity. Online always opens
							// ActivityIntegration.
							if(!AppState.online) {
								if (SessionManager.getInstance().getDevice().equals("NOTHING")) {
									employees = new Intent (activity, DeviceActivity.class);
								} else {
									employees = new Intent (activity, HomeActivity.class);
								}
							} else {
								employees = new Intent (activity, ActivityIntegration.class);
							}
							// The result of the started screen comes back to the activity with
							// request code 1.
							activity.startActivityForResult(employees, 1);
						}
						else
						{
							// Any other failure shows the generic login error.
							AlertDialog errorDialog = new android.app.AlertDialog.Builder (activity).create ();
							errorDialog.setTitle(activity.getString(ResourceIds.login_dialogtitle));
							errorDialog.setButton(activity.getString(ResourceIds.ok), new LoginErrorListener(this));
							errorDialog.setMessage(activity.getString(ResourceIds.login_error));
							errorDialog.show ();
						}
					}
				}
			}
		}
	}
}
