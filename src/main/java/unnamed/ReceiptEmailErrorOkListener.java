package unnamed;

import android.content.DialogInterface;

/**
 * Closes the receipt error alert without retrying.
 */
class ReceiptEmailErrorOkListener implements android.content.DialogInterface.OnClickListener{

    final ReceiptEmailTask owner;
    ReceiptEmailErrorOkListener(ReceiptEmailTask owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
