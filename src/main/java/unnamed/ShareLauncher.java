/*
 * Runnable that opens ShareActivity when run, using the stored MenuActivity as the Intent's
 * context and to start it.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.MenuActivity;
import com.dravitro.smartphone.gui.ShareActivity;

public class ShareLauncher implements Runnable {

    final MenuActivity activity;

    public ShareLauncher(MenuActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }
}
