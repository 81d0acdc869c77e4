package unnamed;

import android.content.DialogInterface;

/**
 * Stores the owning TabletBookedPaymentTask and ignores the click, so nothing follows it.
 */
class OwnerCloseListener implements DialogInterface.OnClickListener {
  final TabletBookedPaymentTask owner;

  OwnerCloseListener(TabletBookedPaymentTask bind) {
    this.owner = bind;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
