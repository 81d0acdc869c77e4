/*
 * Handles the retry dialog's OK button by starting LoginActivity for a result from the
 * ErrorHandlingTask's activity, with request code 1 and a fixed intent flag value.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.LoginActivity;

class LoginRetryListener implements DialogInterface.OnClickListener {
    final ErrorHandlingTask owner;

    LoginRetryListener(ErrorHandlingTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        intent.addFlags(536870912);
        owner.activity.startActivityForResult(intent, 1);
    }
}
