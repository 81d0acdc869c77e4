/*
 * Cancel-button handler for the email prompt built by EmailInputClickListener; it cancels the
 * dialog passed to it, and the owner is not read.
 */
package unnamed;

import android.content.DialogInterface;

class EmailDialogCancelListener implements android.content.DialogInterface.OnClickListener {

    final EmailInputClickListener owner;

    EmailDialogCancelListener(EmailInputClickListener emailinputclicklistener) {
        owner = emailinputclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
