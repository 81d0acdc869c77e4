/*
 * Button handler for an update dialog shown by PhoneLoginTask; the click takes no action beyond
 * dismissal.
 */
package unnamed;

import android.content.DialogInterface;

class LoginUpdateDialogListener implements DialogInterface.OnClickListener {
    final PhoneLoginTask owner;

    LoginUpdateDialogListener(PhoneLoginTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
