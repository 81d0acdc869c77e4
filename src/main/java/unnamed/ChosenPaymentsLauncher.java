/*
 * Runnable that opens ChosenpaymentsActivity when run, using the stored MenuActivity both as the
 * Intent's context and to start it.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.ChosenpaymentsActivity;
import com.dravitro.smartphone.gui.MenuActivity;

public class ChosenPaymentsLauncher implements Runnable {

    final MenuActivity activity;

    public ChosenPaymentsLauncher(MenuActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new Intent(activity, ChosenpaymentsActivity.class));
    }
}
