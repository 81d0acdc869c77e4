/*
 * Starts AdvanceddetailActivity from the stored AdvancedActivity with "dll" under the "command"
 * extra. A new Intent is built on every run, so repeated runs launch repeated starts.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.AdvancedActivity;
import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class OpenDllDetailTask implements Runnable {
    final AdvancedActivity activity;

    public OpenDllDetailTask(AdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, AdvanceddetailActivity.class);
        intent.putExtra("command", "dll");
        activity.startActivity(intent);
    }

}
