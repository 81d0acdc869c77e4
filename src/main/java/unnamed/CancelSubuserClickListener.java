/*
 * Cancel button of the sub-user dialog. It discards the static draft name and email values, then
 * dismisses the shared static dialog.
 */
package unnamed;

import android.view.View;

class CancelSubuserClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	
	CancelSubuserClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(View v) {
		fragment.clearSubuserFields();
		SettingsFragment.dialog.dismiss();
	}
}
