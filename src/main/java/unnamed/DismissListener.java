/*
 * OK-button handler for result dialogs; it does nothing itself, and the AlertDialog closes after
 * the click.
 */
package unnamed;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnClickListener {
    final OperationResultTask owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    DismissListener(OperationResultTask owner) {
        this.owner = owner;
    }
}
