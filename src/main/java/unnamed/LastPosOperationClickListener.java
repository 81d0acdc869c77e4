package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.HomeActivity;

/**
 * Replaces the navigator panel with the terminal features, which need the open reader.
 */
public class LastPosOperationClickListener implements View.OnClickListener {

	final HomeActivity activity;

	public LastPosOperationClickListener(HomeActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (!ConnectorIntent.isOpened()) {
			HomeActivity.showMessage(activity.getString(ResourceIds.error_title), activity.getString(ResourceIds.error_connection));
		} else if (!activity.isFinishing()) {

			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(ViewIds.slideNavigator, new FeaturesFragment(), MenuKeys.other);
			transaction.addToBackStack(MenuKeys.other);
			transaction.commit();
			activity.getFragmentManager().executePendingTransactions();
		}
	}
}
