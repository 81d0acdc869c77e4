package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the cart and only closes the prompt. The owner is the phone's ClearCartClickListener or the
 * tablet's CancelClickListener; neither is read, so neither screen needs the other to build.
 */
class ClearCartCancelListener implements DialogInterface.OnClickListener {
    final Object parent;
    ClearCartCancelListener(Object p) { parent = p; }

    /**
     * Uses cancel rather than dismiss, so a cancel listener also runs if one is set.
     */
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
