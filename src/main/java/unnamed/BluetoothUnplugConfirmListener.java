/*
 * OK-button handler of the Bluetooth unplug dialog. It asks the connector singleton to detach the
 * device, then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.sdk.ConnectorIntent;

class BluetoothUnplugConfirmListener implements DialogInterface.OnClickListener {

	final BluetoothUnplugClickListener owner;
	
	BluetoothUnplugConfirmListener(BluetoothUnplugClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
		ConnectorIntent.getInstance().requestDetach();

		dialog.cancel();
    }
}
