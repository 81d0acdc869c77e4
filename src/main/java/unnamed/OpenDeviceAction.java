/*
 * A Runnable that starts DeviceActivity from the settings activity it holds. The explicit intent
 * carries no extras or flags.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.DeviceActivity;
import com.dravitro.smartphone.gui.SettingsActivity;

/**
 * Runnable responsible of opening DeviceActivity
 * 
 * @see DeviceActivity
 *
 */
public class OpenDeviceAction implements Runnable
{
    final SettingsActivity activity;

    public OpenDeviceAction(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.startActivity(new Intent(activity, DeviceActivity.class));
    }
}
