/*
 * Clear button of the sub-user dialog. It empties the drafts and the visible fields while leaving
 * the dialog open.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

class ClearSubuserClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	final EditText firstNameField, lastNameField, emailField;
	
	ClearSubuserClickListener (final SettingsFragment fragmentRef, final EditText firstNameFieldRef,
			final EditText lastNameFieldRef, final EditText emailFieldRef) {
		this.fragment = fragmentRef;
		this.firstNameField = firstNameFieldRef;
		this.lastNameField = lastNameFieldRef;
		this.emailField = emailFieldRef;
	}
	
	@Override
	public void onClick(View v) {
		fragment.clearSubuserFields();
		// The fields are set after clearSubuserFields, so they receive the now-null drafts, which
		// empties them instead of restoring the old text.
		firstNameField.setText(SettingsFragment.firstName);
		lastNameField.setText(SettingsFragment.lastName);
		emailField.setText(SettingsFragment.email);
	}
}
