/*
 * Dialog button handler that starts the stored ChipPinPaymentTask with execute(). Which button was
 * pressed is ignored, and so is the dialog.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import com.dravitro.tablet.gui.ActivityIntegration;

public class ExecuteSubmitTaskAltListener implements DialogInterface.OnClickListener {
	final ActivityIntegration integration;
	final ChipPinPaymentTask task;

	public ExecuteSubmitTaskAltListener(ActivityIntegration integration, ChipPinPaymentTask task) {
		this.integration = integration;
		this.task = task;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onClick(DialogInterface dialog, int which) {
		task.execute();
	}
}
