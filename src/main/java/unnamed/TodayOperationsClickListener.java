package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Replaces the navigator panel with today's operations.
 */
public class TodayOperationsClickListener implements View.OnClickListener {

	final HomeActivity activity;

	public TodayOperationsClickListener(HomeActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (!activity.isFinishing()) {

			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(ViewIds.slideNavigator, new TodayOperationsFragment(), MenuKeys.history);
			transaction.addToBackStack(MenuKeys.history);
			transaction.commit();
			activity.getFragmentManager().executePendingTransactions();
		}
	}
}
