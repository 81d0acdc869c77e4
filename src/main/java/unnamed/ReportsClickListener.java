/*
 * Click handler that opens the reports screen: unless HomeActivity is finishing, a new
 * ReportFragment replaces the slide navigator's content under the reports tag and back stack name.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public class ReportsClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	public ReportsClickListener(HomeActivity activity) {

		this.activity = activity;		
	}

	@Override
	public void onClick(View v) {
			
		if (!activity.isFinishing()) {
						
			ReportFragment fragment = new ReportFragment();
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(ViewIds.slideNavigator, fragment, MenuKeys.reports);
			// The back stack entry lets Back return to the screen shown before reports.
			transaction.addToBackStack(MenuKeys.reports);
			transaction.commit();
			activity.getFragmentManager().executePendingTransactions();
			
		}		
	}	
}
