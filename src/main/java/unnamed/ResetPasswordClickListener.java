/*
 * Handles the reset-password button on LoginActivity. A blank email field, after trimming, brings
 * up an invalid-email alert. Otherwise a confirmation dialog appears: its OK button sends the
 * reset request through ResetPasswordConfirmListener, and its cancel button clears the saved
 * credentials through ClearCredentialsListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dravitro.smartphone.gui.LoginActivity;

public class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public ResetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginActivity.getEmailField().getText().toString().trim().length() == 0) {
            // This branch checks the static activity context rather than this listener's activity,
            // and returns silently when it is null or finishing.
            if (LoginActivity.getActivityContext() == null || ((Activity) LoginActivity.getActivityContext()).isFinishing()) {
                return;
            }

            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setButton("OK", new InvalidEmailDialogListener(this));
            dialog.setMessage(activity.getString(StringResourceIds.error_invalid_email));
            dialog.show();
        } else {
            if (!activity.isFinishing()) {
                AlertDialog d = new AlertDialog.Builder(activity).create();
                d.setMessage(activity.getString(StringResourceIds.login_confirmresetmail));
                d.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ResetPasswordConfirmListener(this));
                d.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(StringResourceIds.login_cancel), new ClearCredentialsListener(this));
                d.show();
            }
        }
    }
}
