/*
 * On the ticket dialog's OK press, runs the charge-off task's onSuccess callback, if one was
 * given.
 */
package unnamed;

import android.content.DialogInterface;

class ChargeOffRunListener implements DialogInterface.OnClickListener {
  final ChargeOffTask owner;

  ChargeOffRunListener(ChargeOffTask o) {
    this.owner = o;
  }

  public void onClick(DialogInterface dialog, int which) {
    if (owner.onSuccess != null) {
      owner.onSuccess.run();
    }
  }
}
