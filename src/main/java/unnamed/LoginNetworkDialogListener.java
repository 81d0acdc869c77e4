/*
 * Button handler for a network-problem dialog from PhoneLoginTask; the click does nothing besides
 * closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class LoginNetworkDialogListener implements DialogInterface.OnClickListener {
    final PhoneLoginTask owner;

    LoginNetworkDialogListener(PhoneLoginTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
