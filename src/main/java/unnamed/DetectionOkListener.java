/*
 * OK handler for DetectionResultTask error dialogs; its empty onClick means a click only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DetectionOkListener implements DialogInterface.OnClickListener {
    DetectionOkListener(DetectionResultTask detectionResultTask) {
        this.task = detectionResultTask;
    }

    public void onClick(DialogInterface dialogInterface, int j) {

    }

    final DetectionResultTask task;
}
