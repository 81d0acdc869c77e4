/*
 * Handles OK on the zero-amount alert by dismissing the dialog, which leaves the keypad ready for
 * a new amount.
 */
package unnamed;

import android.content.DialogInterface;

class ZeroAmountDialogListener implements android.content.DialogInterface.OnClickListener {

    final PayButtonClickListener payListener;

    ZeroAmountDialogListener(PayButtonClickListener payListener) {
        super();
        this.payListener = payListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
