/*
 * Runnable that opens BookedActivity when run, using the stored MenuActivity both as the Intent's
 * context and to start it.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.BookedActivity;
import com.dravitro.smartphone.gui.MenuActivity;

public class BookedLauncher implements Runnable {

    final MenuActivity activity;

    public BookedLauncher(MenuActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Intent intent = new Intent(activity, BookedActivity.class);
        activity.startActivity(intent);
    }
}
