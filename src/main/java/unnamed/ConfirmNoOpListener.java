/*
 * Handles the OK button of ErrorHandlingTask's ticket dialog; its onClick body is empty.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmNoOpListener implements DialogInterface.OnClickListener {
    final ErrorHandlingTask owner;

    ConfirmNoOpListener(ErrorHandlingTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
