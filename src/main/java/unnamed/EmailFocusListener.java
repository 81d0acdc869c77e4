/*
 * Reacts to focus changes on the email prompt's input: when the field gains focus, the dialog
 * window's soft input mode is set to 5.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class EmailFocusListener implements android.view.View.OnFocusChangeListener {

    final EmailInputClickListener EmailInputClickListener;

    final AlertDialog dialog;

    EmailFocusListener(EmailInputClickListener clicklistener, AlertDialog dialog) {
        this.EmailInputClickListener = clicklistener;
        this.dialog = dialog;
    }

    public void onFocusChange(View view, boolean flag) {
        // Losing focus leaves the mode as it was.
        if (flag)
            dialog.getWindow().setSoftInputMode(5);
    }
}
