package unnamed;

import android.content.DialogInterface;

/**
 * Stores the owning PaymentResultTask2 and ignores the click, so nothing follows it.
 */
class OwnerCloseListener implements DialogInterface.OnClickListener {
  final PaymentResultTask2 owner;

  OwnerCloseListener(PaymentResultTask2 bind) {
    this.owner = bind;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
