package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.CartActivity;

/**
 * Shows the generic error dialog with an OK button when run. As a Runnable it can be posted to the
 * UI thread.
 */
public class CartErrorDialogRunnable implements Runnable {
    final CartActivity activity;

    public CartErrorDialogRunnable(CartActivity a) {
        activity = a;
    }

    public void run() {
        AlertDialog alert = new AlertDialog.Builder(
                activity).create();
        alert.setTitle(activity.getString(StringResourceIds.key_errortitle));
        alert.setMessage(activity.getString(StringResourceIds.key_errornote));
        alert.setButton("OK",
                new ErrorDialogListener(this));
        alert.show();
    }
}
