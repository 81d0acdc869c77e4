/*
 * Runnable that shows an error alert on the BluetoothActivity with a fixed title and the given
 * message; because it is a Runnable, it can be handed to runOnUiThread.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.BluetoothActivity;

public class DeviceErrorDialog implements Runnable {

	final BluetoothActivity activity;
	final String message;

	public DeviceErrorDialog(BluetoothActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		AlertDialog alert = new AlertDialog.Builder(activity).create();
		alert.setTitle(activity.getString(StringResourceIds.error_title));
		alert.setMessage(message);
		alert.setButton("OK", new ErrorDialogOkListener(this));
		alert.show();
	}
}
