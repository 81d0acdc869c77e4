/*
 * Click handler that opens the email share screen: unless HomeActivity is finishing, a new
 * ShareEmailFragment replaces the slide navigator's content, tagged and back-stacked under the
 * invite key.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public class SendEmailClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	public SendEmailClickListener(HomeActivity activity) {

		this.activity = activity;					
	}

	@Override
	public void onClick(View v) {
			
		if (!activity.isFinishing()) {
			
			ShareEmailFragment fragment = new ShareEmailFragment();
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(ViewIds.slideNavigator, fragment, MenuKeys.invite);
			transaction.addToBackStack(MenuKeys.invite);
			transaction.commit();
			// Executing pending transactions at once makes the fragment available before the click
			// returns.
			activity.getFragmentManager().executePendingTransactions();					
		}		
	}	
}
