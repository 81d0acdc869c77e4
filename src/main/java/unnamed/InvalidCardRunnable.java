package unnamed;

import android.app.AlertDialog;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Runnable so the invalid-reference alert can be posted to the UI thread; skipped while the activity
 * is finishing.
 */
public class InvalidCardRunnable implements Runnable
{
	final HomeActivity activity;

	public InvalidCardRunnable(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (!activity.isFinishing())
		{
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getString(ResourceIds.error_title));
			alertDialog.setMessage(activity.getString(ResourceIds.error_invalid_payment));
			alertDialog.setButton(activity.getString(ResourceIds.ok), new HomeAlertOkListener());
			alertDialog.show();
		}
	}
}
