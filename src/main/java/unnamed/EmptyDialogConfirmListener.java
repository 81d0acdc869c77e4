/*
 * Dialog button listener that keeps a BookedFragment reference but runs no code when clicked.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyDialogConfirmListener implements DialogInterface.OnClickListener {

    final BookedFragment owner;

    EmptyDialogConfirmListener(BookedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
