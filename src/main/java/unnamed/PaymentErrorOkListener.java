/*
 * Handles the OK button of CardPaymentUiTask error dialogs; its body is empty, so pressing it only
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentErrorOkListener implements DialogInterface.OnClickListener {
  final CardPaymentUiTask owner;

  PaymentErrorOkListener(CardPaymentUiTask o) {
    this.owner = o;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
