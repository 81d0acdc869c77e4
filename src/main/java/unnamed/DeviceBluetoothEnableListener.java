package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.tablet.gui.DeviceActivity;

public class DeviceBluetoothEnableListener implements DialogInterface.OnClickListener {
	final DeviceActivity activity;

	public DeviceBluetoothEnableListener(DeviceActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int id) {
		Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// The Bluetooth enable reply comes back to onActivityResult with request code 1.
		activity.startActivityForResult(enableBtIntent, 1);
	}
}
