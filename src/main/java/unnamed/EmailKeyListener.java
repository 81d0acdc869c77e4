package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.dravitro.tablet.LoginActivity;

/**
 * Enter in the e-mail field moves on to the password.
 */
public class EmailKeyListener implements View.OnKeyListener
{
	final LoginActivity activity;

	public EmailKeyListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
		{
			activity.passwordField.requestFocus();
			return true;
		}
		return false;
	}
}
