/*
 * OK-button handler of the integration Bluetooth unplug dialog. It requests a detach from the
 * connector singleton first, then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.sdk.ConnectorIntent;

class IntegrationBluetoothUnplugConfirmListener implements DialogInterface.OnClickListener {

	final IntegrationBluetoothUnplugClickListener owner;
	
	IntegrationBluetoothUnplugConfirmListener(IntegrationBluetoothUnplugClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
		ConnectorIntent.getInstance().requestDetach();

		dialog.cancel();
    }
}
