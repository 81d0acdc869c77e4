/*
 * OK button listener for the connector-closed alert at checkout; its click does nothing beyond the
 * dialog's own closing.
 */
package unnamed;

import android.content.DialogInterface;

class CheckoutDisconnectListener implements DialogInterface.OnClickListener {
    final CheckoutClickListener parent;
    CheckoutDisconnectListener(CheckoutClickListener p) { parent = p; }

    public void onClick(DialogInterface dialog, int which) {
    }
}
