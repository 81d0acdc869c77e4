/*
 * Starts the printer MenuActivity from the held settings activity each time run is called. The
 * explicit intent carries no extras or flags, so every launch is identical.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.SettingsActivity;
import com.dravitro.smartphone.gui.printer.MenuActivity;

    /**
     * Runnable responsible of opening the printer MenuActivity
     * 
     * @see com.dravitro.smartphone.gui.printer.MenuActivity
     */
    public class OpenPrinterMenuAction implements Runnable {
        final SettingsActivity activity;
        public OpenPrinterMenuAction(final SettingsActivity activity) {
            this.activity = activity;

        }

        @Override
        public void run() {
            activity.startActivity(new Intent(activity, MenuActivity.class));
        }
    }
