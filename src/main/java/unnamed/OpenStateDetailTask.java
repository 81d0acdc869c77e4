/*
 * Starts AdvanceddetailActivity from the stored AdvancedActivity with "state" under the "command"
 * extra. The task keeps a strong reference to that activity for as long as the Runnable itself is
 * held.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.AdvancedActivity;
import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class OpenStateDetailTask implements Runnable {
    final AdvancedActivity activity;

    public OpenStateDetailTask(AdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, AdvanceddetailActivity.class);
        intent.putExtra("command", "state");
        activity.startActivity(intent);
    }

}
