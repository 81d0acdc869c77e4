/*
 * Runnable that shows an alert with the title and message passed to the constructor and a single
 * OK button whose handler does nothing. Unlike ErrorDialogRunnable, the title is the caller's
 * choice. show is called directly, so it must run on the main thread while the activity is alive.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class MessageDialogRunnable implements Runnable {

    final AdvanceddetailActivity activity;
    final String title;
    final String message;

    public MessageDialogRunnable(final AdvanceddetailActivity activity, final String title, final String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void run() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
        alertDialog.setTitle(this.title);
        alertDialog.setMessage(this.message);
        alertDialog.setButton("OK", new MessageDialogDismissListener(this));
        alertDialog.show();
    }
}
