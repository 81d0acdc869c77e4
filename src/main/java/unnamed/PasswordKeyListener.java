package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.dravitro.tablet.LoginActivity;

/**
 * Enter in the password field signs in, as the SignIn button does.
 */
public class PasswordKeyListener implements View.OnKeyListener
{
	final LoginActivity activity;

	public PasswordKeyListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
		{
			activity.SignIn(v);
			return true;
		}
		return false;
	}
}
