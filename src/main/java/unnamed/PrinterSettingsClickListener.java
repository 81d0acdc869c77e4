/*
 * Opens AdvancedSettingsFragment over the settings container when the activity is not finishing.
 * It adds the fragment without a tag and names only the back-stack entry
 * MenuKeys.printerFunctions. So the fragment can be popped by that name but cannot be found with
 * findFragmentByTag.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class PrinterSettingsClickListener implements View.OnClickListener {

	final SettingsFragment fragment;
	
	PrinterSettingsClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(View v) {
		if(!fragment.getActivity().isFinishing()) {
			FragmentManager fMgr = fragment.getFragmentManager();		        											
			fMgr.beginTransaction().setTransition(
					FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(
							ViewIds.llsettings, new AdvancedSettingsFragment())
							.addToBackStack(MenuKeys.printerFunctions).commit();	
			
			fMgr.executePendingTransactions();
		}
	}

}
