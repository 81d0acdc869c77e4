/*
 * Click handler that opens the history screen: unless HomeActivity is finishing, it replaces the
 * slide navigator's content with a new HistoryFragment, tagged and back-stacked under the history
 * key.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public class HistoryClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	public HistoryClickListener(HomeActivity activity) {

		this.activity = activity;		
	}	

	@Override
	public void onClick(View v) {
		
		if (!activity.isFinishing()) {
						
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			HistoryFragment fragment = new HistoryFragment();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(ViewIds.slideNavigator, fragment, MenuKeys.history);
			transaction.addToBackStack(MenuKeys.history);
			transaction.commit();
			// Forces the commit to run now so the fragment is attached before onClick returns.
			activity.getFragmentManager().executePendingTransactions();                    
		}			
	}
}
