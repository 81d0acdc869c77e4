/*
 * Runnable that opens SettingsActivity when run, using the stored MenuActivity both as the
 * Intent's context and to start it.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.MenuActivity;
import com.dravitro.smartphone.gui.SettingsActivity;

public class SettingsLauncher implements Runnable {

    final MenuActivity activity;

    public SettingsLauncher(MenuActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
