package unnamed;

import android.content.DialogInterface;

/**
 * Holds the detection task; cancelling takes no further action.
 */
class DetectionCancelListener implements DialogInterface.OnCancelListener {
  final DetectionTask2 owner;

  DetectionCancelListener(DetectionTask2 o) {
    this.owner = o;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
  }
}
