/*
 * OK handler for the booking error dialog; onClick is empty, so pressing OK only closes the dialog
 * through the button's default dismissal.
 */
package unnamed;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
    final BookedErrorDialogRunnable errorDialog;


    ErrorDismissListener(BookedErrorDialogRunnable errorDialog) {
        this.errorDialog = errorDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
