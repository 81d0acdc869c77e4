package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps SettingsFragment.firstName, which the subuser dialog's save checks, in step with its field.
 */
class FirstNameWatcher implements TextWatcher {
	final SettingsFragment fragment;

	FirstNameWatcher(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		SettingsFragment.firstName = s.toString();
	}
}
