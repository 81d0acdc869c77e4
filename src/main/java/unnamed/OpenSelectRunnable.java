package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.printer.MenuActivity;
import com.dravitro.smartphone.gui.printer.SelectActivity;

/**
 * Printer menu row "select printer": opens the form for the network printer's address (the
 * tablet's OpenSlideRunnable).
 */
public class OpenSelectRunnable implements Runnable {
    final MenuActivity activity;

    public OpenSelectRunnable(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, SelectActivity.class));
    }
}
