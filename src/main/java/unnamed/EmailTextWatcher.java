package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravitro.tablet.LoginActivity;

/**
 * Typing in the e-mail field clears the error that the last sign-in left on it.
 */
public class EmailTextWatcher implements TextWatcher
{
	final LoginActivity activity;

	public EmailTextWatcher(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		activity.emailField.setError(null);
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
