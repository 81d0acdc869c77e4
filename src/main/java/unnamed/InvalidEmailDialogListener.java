/*
 * OK-button handler for the invalid-email alert raised by ResetPasswordClickListener; a click does
 * nothing beyond the dialog's default dismissal.
 */
package unnamed;

import android.content.DialogInterface;

class InvalidEmailDialogListener implements DialogInterface.OnClickListener {
    final ResetPasswordClickListener owner;

    InvalidEmailDialogListener(ResetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
