/*
 * Button handler for the success dialog of PhoneResetPasswordTask; the click only dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ResetPasswordSuccessListener implements DialogInterface.OnClickListener {
    final PhoneResetPasswordTask owner;

    ResetPasswordSuccessListener(PhoneResetPasswordTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
