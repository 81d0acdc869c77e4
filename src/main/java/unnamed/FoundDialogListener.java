/*
 * OK handler of the device-found alert: opens KeyActivity from the detecting task's
 * BluetoothActivity and expects a result under request code 1.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.KeyActivity;

class FoundDialogListener implements android.content.DialogInterface.OnClickListener {

	final DeviceDetectTask task;

	FoundDialogListener(DeviceDetectTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(task.activity, KeyActivity.class);
		// SINGLE_TOP reuses KeyActivity when it is already on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		task.activity.startActivityForResult(intent, 1);
	}

}
