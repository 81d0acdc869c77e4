/*
 * OK button listener for the error dialog built by CartErrorDialogRunnable; clicking it does
 * nothing but let the dialog close.
 */
package unnamed;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
    final CartErrorDialogRunnable parent;
    ErrorDialogListener(CartErrorDialogRunnable p) { parent = p; }

    public void onClick(DialogInterface dialog, int which) { }
}
