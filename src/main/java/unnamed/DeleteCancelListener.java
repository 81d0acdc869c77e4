/*
 * Negative button of the booked-payment delete prompt; it dismisses the dialog and leaves the
 * booking untouched.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteBookedClickListener parent;
    DeleteCancelListener(DeleteBookedClickListener p) { parent = p; }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
