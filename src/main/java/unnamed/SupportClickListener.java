/*
 * Opens the support screen: unless HomeActivity is finishing, a new SupportFragment2 replaces the
 * slide navigator's content under the support tag.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public class SupportClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	public SupportClickListener(HomeActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			
		if (!activity.isFinishing()) {
			
			SupportFragment2 fragment = new SupportFragment2();                        
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(ViewIds.slideNavigator, fragment, MenuKeys.support);
			// The back stack entry has no name, unlike the other menu listeners in this package.
			transaction.addToBackStack(null);
			// commitAllowingStateLoss commits even after the activity has saved its state instead
			// of throwing, though this change may then be lost on restore.
			transaction.commitAllowingStateLoss();
			activity.getFragmentManager().executePendingTransactions();
		}		
	}
}
