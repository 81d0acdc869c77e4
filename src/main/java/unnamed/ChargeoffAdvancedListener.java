/*
 * Dialog button handler that opens AdvancedActivity from the chargeoff task's activity.
 * ChargeoffTask attaches it to its not-configured error dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.AdvancedActivity;

class ChargeoffAdvancedListener implements DialogInterface.OnClickListener {
	ChargeoffAdvancedListener(ChargeoffTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int j) {
        Intent intent = new Intent(task.activity, AdvancedActivity.class);
        task.activity.startActivity(intent);
    }

    final ChargeoffTask task;
}
