/*
 * Handles the OK button of the charge-off task's plain message dialogs; its body is empty, so
 * pressing it only closes them.
 */
package unnamed;

import android.content.DialogInterface;

class ChargeOffMessageListener implements DialogInterface.OnClickListener {
  final ChargeOffTask owner;

  ChargeOffMessageListener(ChargeOffTask o) {
    this.owner = o;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
