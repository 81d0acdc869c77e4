/*
 * Runnable that opens SupportActivity when run, using the stored MenuActivity both as the Intent's
 * context and to start it.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.MenuActivity;
import com.dravitro.smartphone.gui.SupportActivity;

public class SupportLauncher implements Runnable {

    final MenuActivity activity;

    public SupportLauncher(MenuActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new Intent(activity, SupportActivity.class));
    }
}
