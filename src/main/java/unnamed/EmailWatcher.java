package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps SettingsFragment.email, which the subuser dialog's save checks, in step with its field.
 */
class EmailWatcher implements TextWatcher {
	final SettingsFragment fragment;

	EmailWatcher(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		SettingsFragment.email = s.toString();
	}
}
