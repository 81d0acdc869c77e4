/*
 * Payment-methods handler installed once the settings tour hides. It adds PaymentMethodsFragment
 * to the slideNavigator container instead of the settings container that
 * GeneralSettingsClickListener uses. The fragment is tagged and back-stacked under
 * MenuKeys.paymentMethods and applied immediately; nothing happens while the activity is
 * finishing.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class TourGeneralSettingsClickListener implements View.OnClickListener {

	final SettingsFragment fragment;
	
	TourGeneralSettingsClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}

	@Override
	public void onClick(View v) {	
		if(!fragment.getActivity().isFinishing()) {
			FragmentManager fMgr = fragment.getFragmentManager();   	        							
			fMgr.beginTransaction().setTransition(
					FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(ViewIds.slideNavigator, new PaymentMethodsFragment(), 
							MenuKeys.paymentMethods).addToBackStack(MenuKeys.paymentMethods).commit();
			fMgr.executePendingTransactions();
		}
	}	
}
