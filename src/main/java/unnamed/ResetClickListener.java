/*
 * Brings the tours back. It blanks five CredentialStore values, and an empty settings value makes
 * setupTour show its tour again. It then pops the back stack through MenuKeys.generalSettings,
 * closes the drawer and switches the home tab host to its first tab.
 */
package unnamed;

import android.app.FragmentManager;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

class ResetClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	
	ResetClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}

	@Override
	public void onClick(View v) {		
		CredentialStore.getInstance().setHome("");
		CredentialStore.getInstance().setMain("");
		CredentialStore.getInstance().setMenu("");
		CredentialStore.getInstance().setSettings("");
		CredentialStore.getInstance().setEdit("");		
		
		fragment.getFragmentManager().popBackStack(MenuKeys.generalSettings,
			FragmentManager.POP_BACK_STACK_INCLUSIVE);
		
		HomeActivity.closeDrawer();   	   
	    HomeActivity.tabHost.setCurrentTab(0);
	}
}
