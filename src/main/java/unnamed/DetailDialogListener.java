/*
 * OK button listener for the dialog built by DetailDialogRunnable; a click only closes the dialog,
 * as alert buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

class DetailDialogListener implements DialogInterface.OnClickListener {
    DetailDialogListener(DetailDialogRunnable detailDialogRunnable) {
        this.dialogRunnable = detailDialogRunnable;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

    final DetailDialogRunnable dialogRunnable;

}
