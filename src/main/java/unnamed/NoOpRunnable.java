/*
 * Runnable holding a MenuActivity reference; its run does nothing.
 */
package unnamed;

import com.dravitro.smartphone.gui.MenuActivity;

public class NoOpRunnable implements Runnable {

    final MenuActivity activity;

    public NoOpRunnable(MenuActivity activity) {
        this.activity = activity;
    }

    public void run() {
    }
}
