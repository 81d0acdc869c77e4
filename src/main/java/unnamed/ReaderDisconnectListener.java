package unnamed;

import android.content.DialogInterface;

/**
 * Does nothing itself. The AlertDialog button closes the dialog.
 */
class ReaderDisconnectListener implements DialogInterface.OnClickListener {

    final PaymentTypeClickListener2 owner;

    ReaderDisconnectListener(PaymentTypeClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
