/*
 * Starts AdvanceddetailActivity from the stored AdvancedActivity with "totals" under the "command"
 * extra key. It uses the same key as the closing, dll and state tasks.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.AdvancedActivity;
import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class OpenTotalsDetailTask implements Runnable {
    final AdvancedActivity activity;

    public OpenTotalsDetailTask(AdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, AdvanceddetailActivity.class);
        intent.putExtra("command", "totals");
        activity.startActivity(intent);
    }

}
