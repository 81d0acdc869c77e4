/*
 * Click handler that swaps a new BookedPaymentsFragment into the slide navigator container, but
 * only when the AppConfig print flag is set and HomeActivity is not finishing.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public class BookedPaymentsClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	public BookedPaymentsClickListener(HomeActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			
		if (AppConfig.getInstance().printFlag && !activity.isFinishing()) {
			
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
	    	BookedPaymentsFragment fragment = new BookedPaymentsFragment();
	    	transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
	    	// The fragment tag is the last-operation key, while the back stack entry below is
	    	// named with the booked-payments key.
	    	transaction.replace(ViewIds.slideNavigator, fragment, MenuKeys.lastOperation);
	    	transaction.addToBackStack(MenuKeys.bookedPayments);
	    	transaction.commit();
	    	// Runs the queued commit now instead of on a later main-loop pass, so the fragment is
	    	// attached when onClick returns.
	    	activity.getFragmentManager().executePendingTransactions();
		}					
	}
}
