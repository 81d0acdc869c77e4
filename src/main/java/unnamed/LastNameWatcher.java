package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps SettingsFragment.lastName, which the subuser dialog's save checks, in step with its field.
 */
class LastNameWatcher implements TextWatcher {
	final SettingsFragment fragment;

	LastNameWatcher(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		SettingsFragment.lastName = s.toString();
	}
}
