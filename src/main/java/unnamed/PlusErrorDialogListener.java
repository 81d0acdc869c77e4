/*
 * Positive-button listener for the amount-limit error dialog shown by PlusClickListener; a click
 * just dismisses that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class PlusErrorDialogListener implements DialogInterface.OnClickListener {

    final PlusClickListener owner;

    PlusErrorDialogListener(PlusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
    }
}
