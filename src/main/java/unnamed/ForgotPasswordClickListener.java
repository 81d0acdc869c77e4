package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dravitro.tablet.LoginActivity;

/**
 * "Forgot password": a blank e-mail is refused; otherwise, once confirmed, the reset mail is asked
 * for the address in the e-mail field.
 */
public class ForgotPasswordClickListener implements View.OnClickListener
{
	final LoginActivity activity;

	public ForgotPasswordClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.isFinishing())
			return;
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		if (LoginActivity.isBlank(activity.emailField.getText().toString()))
		{
			dialog.setMessage(activity.getString(ResourceIds.error_invalid_email));
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(ResourceIds.ok), (DialogInterface.OnClickListener) null);
		}
		else
		{
			dialog.setMessage(activity.getString(ResourceIds.login_confirmresetmail));
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(ResourceIds.ok), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface d, int which)
				{
					activity.startTask(activity.emailField.getText().toString());
				}
			});
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(ResourceIds.login_cancel), (DialogInterface.OnClickListener) null);
		}
		dialog.show();
	}
}
