/*
 * Dialog button handler that runs the stored ChipPinPaymentTask by calling execute(). The dialog
 * and the button index are not used.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import com.dravitro.tablet.gui.ActivityIntegration;

public class ExecuteSubmitTaskListener implements DialogInterface.OnClickListener {
	final ActivityIntegration integration;
	final ChipPinPaymentTask task;

	public ExecuteSubmitTaskListener(ActivityIntegration integration, ChipPinPaymentTask task) {
		this.integration = integration;
		this.task = task;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onClick(DialogInterface dialog, int which) {
		task.execute();   
	}
}
