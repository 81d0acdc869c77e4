/*
 * Dialog button handler tied to a PhoneLoginTask. Whichever button is pressed, it moves the task's
 * LoginActivity on to its next screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.LoginActivity;

class LoginRetryDialogListener implements DialogInterface.OnClickListener {
    final PhoneLoginTask owner;

    LoginRetryDialogListener(PhoneLoginTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        LoginActivity.openNextScreenFor(owner.activity);
    }
}
