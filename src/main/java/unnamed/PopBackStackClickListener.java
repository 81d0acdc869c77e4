/*
 * Back arrow of the settings menu. It pops every back-stack entry down to and including the one
 * named MenuKeys.generalSettings.
 */
package unnamed;

import android.app.FragmentManager;
import android.view.View;

class PopBackStackClickListener implements View.OnClickListener {

	final SettingsFragment fragment;
	
	PopBackStackClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack(MenuKeys.generalSettings,
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
}
