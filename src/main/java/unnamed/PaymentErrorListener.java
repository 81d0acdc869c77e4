/*
 * Handles the invalid-payment dialog by setting activity result 111 and finishing the LoginTask4's
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentErrorListener implements DialogInterface.OnClickListener {
    final LoginTask4 owner;

    PaymentErrorListener(LoginTask4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.setResult(111);
        owner.activity.finish();
    }
}
