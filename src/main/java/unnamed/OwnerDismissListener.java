package unnamed;

import android.content.DialogInterface;

/**
 * Keeps its owning TabletBookedPaymentTask; the click triggers no further action.
 */
class OwnerDismissListener implements DialogInterface.OnClickListener {
  final TabletBookedPaymentTask owner;

  OwnerDismissListener(TabletBookedPaymentTask bind) {
    this.owner = bind;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
