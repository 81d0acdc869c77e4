/*
 * Button handler for a network-error dialog from PhoneResetPasswordTask; the click only dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ResetPasswordNetworkListener implements DialogInterface.OnClickListener {
    final PhoneResetPasswordTask owner;

    ResetPasswordNetworkListener(PhoneResetPasswordTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
