/*
 * OK-button listener for BookedPaymentsLoader's network error dialog; its handler is empty and
 * never uses the loader it holds.
 */
package unnamed;

import android.content.DialogInterface;

class LoadErrorDialogListener implements DialogInterface.OnClickListener {

    final BookedPaymentsLoader owner;

    LoadErrorDialogListener(BookedPaymentsLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
