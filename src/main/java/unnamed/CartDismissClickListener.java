/*
 * Positive-button handler for the over-limit cart dialog; a click only dismisses the dialog and
 * leaves the cart unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class CartDismissClickListener implements android.content.DialogInterface.OnClickListener {
    final CartAddClickListener listener;

    CartDismissClickListener(CartAddClickListener cartaddclicklistener) {
        this.listener = cartaddclicklistener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
