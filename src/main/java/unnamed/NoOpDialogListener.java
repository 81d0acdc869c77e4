/*
 * Handles the OK button of ErrorHandlingTask's error dialogs; its onClick body is empty.
 */
package unnamed;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ErrorHandlingTask owner;

    NoOpDialogListener(ErrorHandlingTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
