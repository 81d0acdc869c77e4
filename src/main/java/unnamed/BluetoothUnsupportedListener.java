package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.DeviceActivity;

public class BluetoothUnsupportedListener implements DialogInterface.OnClickListener {
	final DeviceActivity activity;

	public BluetoothUnsupportedListener(DeviceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Does nothing: without Bluetooth the user picks another tab.
	 */
	public void onClick(DialogInterface dialog, int id) { }
}
