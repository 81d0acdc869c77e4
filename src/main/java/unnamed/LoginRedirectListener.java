/*
 * Handles a dialog button by starting LoginActivity for a result, with request code 1 and a fixed
 * intent flag value. The owner's context must be an Activity, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.LoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {
    final DetectionResultTask owner;

    LoginRedirectListener(DetectionResultTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.context, LoginActivity.class);
        intent.addFlags(536870912);
        Activity activity = (Activity) owner.context;
        activity.startActivityForResult(intent, 1);
    }
}
