/*
 * Handles OK on the payment-unauthorised alert. It holds the pay listener but does nothing, so the
 * standard button behaviour just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class UnauthorisedDialogListener implements android.content.DialogInterface.OnClickListener {

    final PayButtonClickListener payListener;

    UnauthorisedDialogListener(PayButtonClickListener payListener) {
        super();
        this.payListener = payListener;
    }


    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
