/*
 * A Runnable that starts PaymenttypeActivity on each run. It uses the held settings activity both
 * as the intent's context and as the launcher.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.PaymenttypeActivity;
import com.dravitro.smartphone.gui.SettingsActivity;

public class OpenPaymentTypeAction implements Runnable
{
    final SettingsActivity activity;

    public OpenPaymentTypeAction(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.startActivity(new Intent(activity, PaymenttypeActivity.class));
    }
}
