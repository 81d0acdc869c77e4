/*
 * Opens FeaturesFragment over the settings container, tagged and back-stacked under MenuKeys.other
 * and applied immediately. It needs both an open connector and an activity that is not finishing.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;

class OtherFeaturesClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	
	OtherFeaturesClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(View v) {		
		if(ConnectorIntent.isOpened() && !fragment.getActivity().isFinishing()) {
			FragmentManager fMgr = fragment.getFragmentManager();
			fMgr.beginTransaction().setTransition(
					FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
					.add(ViewIds.llsettings, new FeaturesFragment(), MenuKeys.other).addToBackStack(
								MenuKeys.other).commit();
			fMgr.executePendingTransactions();
		} else if (fragment.isAdded()) {				
			fragment.showError(fragment.getResources().getString(ResourceIds.error_connection));
		}
	}
}
