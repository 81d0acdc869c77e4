/*
 * Cancel handler for a dialog owned by the home detection task; its body is empty, so cancelling
 * only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DetectionCancelListener implements DialogInterface.OnCancelListener {
  final HomeDetectionTask owner;

  DetectionCancelListener(HomeDetectionTask o) {
    this.owner = o;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
  }
}
