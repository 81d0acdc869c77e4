/*
 * Handles the OK button on the reader-disconnected alert. It keeps the pay listener but does
 * nothing, so the standard button behaviour just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DisconnectedDialogListener implements android.content.DialogInterface.OnClickListener {

    final PayButtonClickListener payListener;

    DisconnectedDialogListener(PayButtonClickListener payListener) {
        super();
        this.payListener = payListener;
    }


    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
