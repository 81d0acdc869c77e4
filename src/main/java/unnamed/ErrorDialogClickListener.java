/*
 * Handler for the "Ok" button of ReceiptFragment.showMessage dialogs; it does nothing, and the
 * AlertDialog dismisses itself on the press.
 */
package unnamed;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final ReceiptFragment fragment;

    ErrorDialogClickListener(ReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
