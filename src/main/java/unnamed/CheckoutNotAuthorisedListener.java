package unnamed;

import android.content.DialogInterface;

/**
 * Does nothing; the OK button closes the dialog on its own.
 */
class CheckoutNotAuthorisedListener implements DialogInterface.OnClickListener {
    final CheckoutClickListener parent;
    CheckoutNotAuthorisedListener(CheckoutClickListener p) { parent = p; }

    public void onClick(DialogInterface dialog, int which) {
    }
}
