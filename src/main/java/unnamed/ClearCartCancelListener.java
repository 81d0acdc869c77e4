package unnamed;

import android.content.DialogInterface;

class ClearCartCancelListener implements DialogInterface.OnClickListener {
    final ClearCartClickListener parent;
    CancelClickListener listener;
    ClearCartCancelListener(ClearCartClickListener p) { parent = p; }
    ClearCartCancelListener(CancelClickListener listener) { parent = null; this.listener = listener; }

    /**
     * Uses cancel rather than dismiss, so a cancel listener also runs if one is set.
     */
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
