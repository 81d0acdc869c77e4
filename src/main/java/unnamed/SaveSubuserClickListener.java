/*
 * OK button of the sub-user dialog. It checks the static drafts, not the field text: both names
 * must be non-null and the email must pass isValidEmail. Each failure puts an error on its field,
 * and the error text is set only while the fragment is attached. Only when all checks pass are the
 * drafts cleared and the dialog dismissed.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

class SaveSubuserClickListener implements View.OnClickListener {

	final SettingsFragment fragment;
	final EditText firstNameField, lastNameField, emailField;
	
	SaveSubuserClickListener(final SettingsFragment fragmentRef, final EditText firstNameFieldRef,
			final EditText lastNameFieldRef, final EditText emailFieldRef) {
		this.fragment = fragmentRef;
		this.firstNameField = firstNameFieldRef;
		this.lastNameField = lastNameFieldRef;
		this.emailField = emailFieldRef;
	}

	@Override
	public void onClick(View v) {
		boolean hasError = false;
		
		if (SettingsFragment.firstName == null) {
			if (fragment.isAdded())
				firstNameField.setError(fragment.getActivity().getResources().getString(ResourceIds.error_field_required_firstname));
			hasError = true;
		}
		if (SettingsFragment.lastName == null) {
			if (fragment.isAdded())
				lastNameField.setError(fragment.getActivity().getResources().getString(ResourceIds.error_field_required_lastname));
			hasError = true;
		}
		// The name checks reject only null, so an empty string passes them. A null email fails
		// because isValidEmail returns false for null.
		if (!fragment.isValidEmail(SettingsFragment.email)) {
			if (fragment.isAdded())
				emailField.setError(fragment.getActivity().getResources().getString(ResourceIds.error_field_required_email));
			hasError = true;
		}
		
		if (!hasError) {
			fragment.clearSubuserFields();
			if (SettingsFragment.dialog != null)
				SettingsFragment.dialog.dismiss();
		}
	}
}
