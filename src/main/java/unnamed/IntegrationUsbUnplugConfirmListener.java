/*
 * OK-button handler of the integration USB unplug dialog. Unlike the Bluetooth variant, it cancels
 * the dialog first, then asks the connector to detach.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.sdk.ConnectorIntent;

class IntegrationUsbUnplugConfirmListener implements DialogInterface.OnClickListener {

	final IntegrationUsbUnplugClickListener owner;
	
	IntegrationUsbUnplugConfirmListener(IntegrationUsbUnplugClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ConnectorIntent.getInstance().requestDetach();
    }
}
