package unnamed;

import android.content.DialogInterface;

/**
 * Closes the receipt error alert without retrying.
 */
class ReceiptErrorOkListener2 implements android.content.DialogInterface.OnClickListener{

    final ReceiptTask2 owner;
    ReceiptErrorOkListener2(ReceiptTask2 owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
