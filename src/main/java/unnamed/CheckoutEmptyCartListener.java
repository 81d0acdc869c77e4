/*
 * OK button listener for the empty-cart alert at checkout; clicking does nothing beyond the dialog
 * closing itself.
 */
package unnamed;

import android.content.DialogInterface;

class CheckoutEmptyCartListener implements DialogInterface.OnClickListener {
    final CheckoutClickListener parent;
    CheckoutEmptyCartListener(CheckoutClickListener p) { parent = p; }

    public void onClick(DialogInterface dialog, int which) { }
}
