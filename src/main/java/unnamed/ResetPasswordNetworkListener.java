package unnamed;

import android.content.DialogInterface;

/**
 * The AlertDialog closes itself on OK. Nothing else happens.
 */
class ResetPasswordNetworkListener implements DialogInterface.OnClickListener {
    final ResetPasswordTask2 owner;

    ResetPasswordNetworkListener(ResetPasswordTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
