/*
 * Dialog button handler that opens AdvancedActivity from the detection task's context.
 * DetectionResultTask attaches it to its not-configured error dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.AdvancedActivity;

class DetectionAdvancedListener implements DialogInterface.OnClickListener {
    DetectionAdvancedListener(DetectionResultTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int j) {
        Intent intent = new Intent(task.context, AdvancedActivity.class);
        task.context.startActivity(intent);
    }

    final DetectionResultTask task;
}
