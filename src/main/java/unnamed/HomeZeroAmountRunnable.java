package unnamed;

import android.app.AlertDialog;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Runnable so the zero-total alert can be posted to the UI thread; skipped while the activity is
 * finishing.
 */
public class HomeZeroAmountRunnable implements Runnable
{
	final HomeActivity activity;

	public HomeZeroAmountRunnable(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (!activity.isFinishing())
		{
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getString(ResourceIds.key_errortitle));
			alertDialog.setMessage(activity.getString(ResourceIds.key_zerototal));
			alertDialog.setButton(activity.getString(ResourceIds.ok), new HomeAlertOkListener());
			alertDialog.show();
		}
	}
}
