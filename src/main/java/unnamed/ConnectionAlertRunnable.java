/*
 * Runnable that builds and shows an alert on the MenuActivity, with title and message read from
 * string resources and a single OK button handled by AlertOkListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.MenuActivity;

public class ConnectionAlertRunnable implements Runnable {

    final MenuActivity activity;

    public ConnectionAlertRunnable(MenuActivity activity) {
        this.activity = activity;
    }

    public void run() {
        AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity)).create();
        alertdialog.setTitle(activity.getString(StringResourceIds.key_juspreaderdisconnect));
        alertdialog.setMessage(activity.getString(StringResourceIds.key_checkjusp));
        // The two-argument setButton form fills the positive button slot.
        alertdialog.setButton("OK", new AlertOkListener(this));
        alertdialog.show();
    }
}
