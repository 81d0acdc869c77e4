/*
 * Logs out after the user confirms: runs StatusCheckTask to completion, clears the cart layout,
 * resets the stored amount to 0 and opens LoginActivity for a result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.LoginActivity;
import com.dravitro.smartphone.gui.MenuActivity;

public class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {

    final MenuActivity activity;

    public LogoutConfirmListener(MenuActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            StatusCheckTask statuscheck = new StatusCheckTask();
            statuscheck.start();
            // join blocks the clicking thread until the check finishes; if interrupted, the stack
            // trace is printed and logout still continues.
            statuscheck.join();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        CartManager.getInstance().getLayout().clear();
        activity.putDouble(activity.preferencesEditor, "amount", 0.0D);
        // apply writes the preferences asynchronously.
        activity.preferencesEditor.apply();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(0x10008000);
        activity.startActivityForResult(intent, 1);
    }
}
