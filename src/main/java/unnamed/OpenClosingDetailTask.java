/*
 * Runs AdvanceddetailActivity from the held AdvancedActivity each time it runs, putting "closing"
 * under the "command" extra key. The three sibling tasks differ only in that value.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.AdvancedActivity;
import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class OpenClosingDetailTask implements Runnable {
    final AdvancedActivity activity;

    public OpenClosingDetailTask(AdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, AdvanceddetailActivity.class);
        intent.putExtra("command", "closing");
        activity.startActivity(intent);
    }

}
