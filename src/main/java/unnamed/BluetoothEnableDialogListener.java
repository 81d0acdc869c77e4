/*
 * Dialog button handler that asks the system to turn Bluetooth on through an ACTION_REQUEST_ENABLE
 * intent; the outcome comes back to the activity's onActivityResult under request code 1.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.DeviceActivity;

public class BluetoothEnableDialogListener implements DialogInterface.OnClickListener {
    final DeviceActivity activity;

    public BluetoothEnableDialogListener(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent turnOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(turnOn, 1);
    }
}
