/*
 * OK handler for the chargeoff ticket dialog: it posts the task's onSuccess callback to the UI
 * thread, and does nothing when no callback was given.
 */
package unnamed;

import android.content.DialogInterface;

class ChargeoffRetryListener implements DialogInterface.OnClickListener {
    ChargeoffRetryListener(ChargeoffTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int j) {
        if (task.onSuccess != null)
            task.activity.runOnUiThread(task.onSuccess);
    }

    final ChargeoffTask task;
}
