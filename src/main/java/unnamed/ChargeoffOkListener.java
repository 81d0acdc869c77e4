/*
 * OK handler for ChargeoffTask error dialogs; its empty onClick means a click only closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ChargeoffOkListener implements DialogInterface.OnClickListener {
    ChargeoffOkListener(ChargeoffTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int j) {
    }

    final ChargeoffTask task;
}
