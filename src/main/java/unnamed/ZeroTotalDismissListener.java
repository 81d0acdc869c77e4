/*
 * OK handler for the zero-total alert; its onClick is empty, so pressing OK only closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ZeroTotalDismissListener implements DialogInterface.OnClickListener {
    final ZeroTotalDialogRunnable zeroTotalDialog;


    ZeroTotalDismissListener(ZeroTotalDialogRunnable zeroTotalDialog) {
        this.zeroTotalDialog = zeroTotalDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
