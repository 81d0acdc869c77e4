/*
 * Handles the network error dialog by setting activity result 101 and finishing the LoginTask4's
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

class NetworkErrorListener implements DialogInterface.OnClickListener {
    final LoginTask4 owner;

    NetworkErrorListener(LoginTask4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.setResult(101);
        owner.activity.finish();
    }
}
