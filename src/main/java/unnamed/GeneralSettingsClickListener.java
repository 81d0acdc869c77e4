/*
 * Opens PaymentMethodsFragment over the settings container, tagged and back-stacked under
 * MenuKeys.paymentMethods so it can be popped by that name. executePendingTransactions applies it
 * immediately. Nothing happens while the activity is finishing.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class GeneralSettingsClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	
	GeneralSettingsClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(View v) {		
		if(!fragment.getActivity().isFinishing()) {			
			FragmentManager fMgr = fragment.getFragmentManager();
			fMgr.beginTransaction().setTransition(
					FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(ViewIds.llsettings, 
						new PaymentMethodsFragment(), MenuKeys.paymentMethods).addToBackStack(
								MenuKeys.paymentMethods).commit();
			fMgr.executePendingTransactions();
		}
	}
}
