package unnamed;

import android.content.DialogInterface;

/**
 * Holds the detection task; the click takes no further action.
 */
class DetectionErrorOkListener implements DialogInterface.OnClickListener {
  final DetectionTask2 owner;

  DetectionErrorOkListener(DetectionTask2 o) {
    this.owner = o;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
