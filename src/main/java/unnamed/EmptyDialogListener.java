/*
 * Dialog click listener for a BookedFragment; its onClick body is empty, ignoring both dialog and
 * button.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

    final BookedFragment owner;

    EmptyDialogListener(BookedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
