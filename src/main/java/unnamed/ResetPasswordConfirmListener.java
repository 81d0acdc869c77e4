/*
 * Positive-button handler of the reset-password confirmation. It rereads the static email field,
 * untrimmed, at click time and passes it to the owner's LoginActivity.startEmailTask.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.LoginActivity;

class ResetPasswordConfirmListener implements DialogInterface.OnClickListener {
    final ResetPasswordClickListener owner;

    ResetPasswordConfirmListener(ResetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.startEmailTask(LoginActivity.getEmailField().getText().toString());
    }
}
