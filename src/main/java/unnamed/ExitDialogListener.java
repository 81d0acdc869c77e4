/*
 * Handles the dialog button by cancelling the dialog and then finishing the
 * IntegrationResultTask's activity.
 */
package unnamed;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final IntegrationResultTask owner;

    ExitDialogListener(IntegrationResultTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.activity.finish();
    }
}
