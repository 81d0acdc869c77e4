/*
 * Click handler that opens the general settings screen: unless HomeActivity is finishing, a new
 * SettingsFragment replaces the slide navigator's content, tagged and back-stacked under the
 * general-settings key.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public class SettingsClickListener implements View.OnClickListener {
	
	final HomeActivity activity;
	
	public SettingsClickListener(HomeActivity activity) {

		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		
		if (!activity.isFinishing()) {
		
			SettingsFragment fragment = new SettingsFragment();                        
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(ViewIds.slideNavigator, fragment, MenuKeys.generalSettings);
			transaction.addToBackStack(MenuKeys.generalSettings);
			transaction.commit();
			// Runs the commit right away so the settings fragment is attached before onClick
			// returns.
			activity.getFragmentManager().executePendingTransactions();				
		}		
   }	
}
