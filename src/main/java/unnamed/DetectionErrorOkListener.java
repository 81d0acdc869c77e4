/*
 * Handles the OK button of the home detection task's error dialog; the empty body means pressing
 * it only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DetectionErrorOkListener implements DialogInterface.OnClickListener {
  final HomeDetectionTask owner;

  DetectionErrorOkListener(HomeDetectionTask o) {
    this.owner = o;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
