/*
 * OK-button handler for a dialog from ReceiptEmailTask; a click dismisses the dialog, and the
 * owner is not read.
 */
package unnamed;

import android.content.DialogInterface;

class ReceiptOkListener implements android.content.DialogInterface.OnClickListener {

    final ReceiptEmailTask owner;

    ReceiptOkListener(ReceiptEmailTask owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
