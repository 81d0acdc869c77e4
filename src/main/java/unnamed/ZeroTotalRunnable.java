/*
 * Shows an error alert saying the total is zero, with an OK button that only closes it. As a
 * Runnable, it can be posted to the UI thread, where Android requires dialogs to be shown.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.CartActivity;

public class ZeroTotalRunnable implements Runnable {
    final CartActivity activity;

    public ZeroTotalRunnable(CartActivity a) {
        activity = a;
    }

    public void run() {
        AlertDialog alert = new AlertDialog.Builder(
                activity).create();
        alert.setTitle(activity.getString(StringResourceIds.key_errortitle));
        alert.setMessage(activity.getString(StringResourceIds.key_zerototal));
        alert.setButton("OK",
                new ZeroTotalListener(this));
        alert.show();
    }
}
