package unnamed;

import android.content.DialogInterface;

/**
 * Keeps its owning PaymentResultTask2; the click triggers no further action.
 */
class OwnerDismissListener implements DialogInterface.OnClickListener {
  final PaymentResultTask2 owner;

  OwnerDismissListener(PaymentResultTask2 bind) {
    this.owner = bind;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
