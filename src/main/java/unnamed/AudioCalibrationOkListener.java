/*
 * Handles the OK button on the successful audio calibration dialog; its body is empty, so pressing
 * it just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class AudioCalibrationOkListener implements DialogInterface.OnClickListener {
  final AudioCalibrationTask owner;

  AudioCalibrationOkListener(AudioCalibrationTask o) {
    this.owner = o;
  }

  public void onClick(DialogInterface dialog, int id) {
  }
}
