/*
 * Handles the invalid-link dialog by setting activity result 102 and finishing the LoginTask4's
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

class MagnetLinkErrorListener implements DialogInterface.OnClickListener {
    final LoginTask4 owner;

    MagnetLinkErrorListener(LoginTask4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.setResult(102);
        owner.activity.finish();
    }
}
