/*
 * Sub-user row handler that opens the sub-user dialog. showSubuserDialog ignores the tap when the
 * fragment is detached.
 */
package unnamed;

import android.view.View;

class SubuserClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	
	SubuserClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(final View view) {   	  	
		fragment.showSubuserDialog();
	}
}
