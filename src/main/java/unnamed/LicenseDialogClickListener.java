/*
 * Handler for the "OK" button of the license warning in ReceiptSendClickListener; it does nothing
 * beyond the dialog closing itself.
 */
package unnamed;

import android.content.DialogInterface;

class LicenseDialogClickListener implements DialogInterface.OnClickListener {
    final ReceiptSendClickListener parent;

    LicenseDialogClickListener(ReceiptSendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
