/*
 * Dialog click listener holding a BookedPaymentTypeClickListener; its onClick body is empty, so a
 * press runs no code here.
 */
package unnamed;

import android.content.DialogInterface;

class ReaderDisconnectListener implements DialogInterface.OnClickListener {

    final BookedPaymentTypeClickListener owner;

    ReaderDisconnectListener(BookedPaymentTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
