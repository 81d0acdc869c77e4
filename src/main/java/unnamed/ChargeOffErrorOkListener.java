/*
 * Handles the OK button on the "not configured" charge-off error dialog; the empty body means
 * pressing it only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ChargeOffErrorOkListener implements DialogInterface.OnClickListener {

  final ChargeOffTask owner;

  ChargeOffErrorOkListener(ChargeOffTask o) {
    owner = o;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
