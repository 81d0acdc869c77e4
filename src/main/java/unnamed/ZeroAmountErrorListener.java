/*
 * Handles the no-user dialog by setting activity result 103 and finishing the LoginTask4's
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

class ZeroAmountErrorListener implements DialogInterface.OnClickListener {
    final LoginTask4 owner;

    ZeroAmountErrorListener(LoginTask4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.setResult(103);
        owner.activity.finish();
    }
}
