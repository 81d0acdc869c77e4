/*
 * A Runnable that starts SettingsviewActivity from the held settings activity on each run, with a
 * plain explicit intent.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.SettingsActivity;
import com.dravitro.smartphone.gui.SettingsviewActivity;

public class OpenSettingsViewAction implements Runnable
{
    final SettingsActivity activity;

    public OpenSettingsViewAction(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.startActivity(new Intent(activity, SettingsviewActivity.class));
    }
}
