/*
 * OK handler for the ReceiptLoadTask error dialog; its empty onClick means a click only closes it.
 */
package unnamed;

import android.content.DialogInterface;

class ReceiptErrorOkListener implements DialogInterface.OnClickListener {
	ReceiptErrorOkListener(ReceiptLoadTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int j) {
    }

    final ReceiptLoadTask task;
}
