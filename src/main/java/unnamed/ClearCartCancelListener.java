package unnamed;

import android.content.DialogInterface;

class ClearCartCancelListener implements DialogInterface.OnClickListener {
    final ClearCartClickListener parent;
    ClearCartCancelListener(ClearCartClickListener p) { parent = p; }

    /**
     * Uses cancel rather than dismiss, so a cancel listener also runs if one is set.
     */
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
