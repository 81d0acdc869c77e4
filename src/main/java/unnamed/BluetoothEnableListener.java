/*
 * Dialog button handler that asks the system to turn Bluetooth on by launching the standard enable
 * request from the BluetoothActivity.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.BluetoothActivity;

public class BluetoothEnableListener implements
		android.content.DialogInterface.OnClickListener {

	final BluetoothActivity activity;

	public BluetoothEnableListener(BluetoothActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// The user's answer comes back to the activity's onActivityResult under request code 1.
		activity.startActivityForResult(enableIntent, 1);

	}
}
