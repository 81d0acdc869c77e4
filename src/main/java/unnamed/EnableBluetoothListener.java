package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.printer.PrinterActivity;

/**
 * OK on PrinterActivity's "Bluetooth is off" dialog: asks the system to turn Bluetooth on.
 */
public class EnableBluetoothListener implements DialogInterface.OnClickListener {

	final PrinterActivity activity;

	public EnableBluetoothListener(PrinterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
	}
}
