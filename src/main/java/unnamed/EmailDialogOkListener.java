/*
 * OK listener handed to the email prompt's positive button; EmailInputClickListener then replaces
 * that button's click handler, so this empty body is bypassed.
 */
package unnamed;

import android.content.DialogInterface;

class EmailDialogOkListener implements android.content.DialogInterface.OnClickListener {

    final EmailInputClickListener owner;

    EmailDialogOkListener(EmailInputClickListener emailinputclicklistener) {
        owner = emailinputclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
