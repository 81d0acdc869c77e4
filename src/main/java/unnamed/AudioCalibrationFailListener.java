/*
 * Handles the OK button on the failed audio calibration dialog; its body is empty, so pressing it
 * just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class AudioCalibrationFailListener implements DialogInterface.OnClickListener {
  final AudioCalibrationTask owner;

  AudioCalibrationFailListener(AudioCalibrationTask o) {
    this.owner = o;
  }

  public void onClick(DialogInterface dialog, int id) {
  }
}
