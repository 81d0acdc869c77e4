package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

/**
 * The terminal's OPEN and CLOSE broadcasts while the detail screen is in front: a terminal that
 * opens or goes away (as it does while it restarts after an upgrade) ends the wait on it, so the
 * overlay is dismissed; the running task reports its own result.
 */
public class UpgradeReceiver extends BroadcastReceiver {

    final AdvanceddetailActivity activity;

    public UpgradeReceiver(AdvanceddetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressDialogs.dismiss();
    }
}
