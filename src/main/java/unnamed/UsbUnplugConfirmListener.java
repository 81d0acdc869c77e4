/*
 * OK-button handler of the USB unplug dialog. It cancels the dialog first, then requests a detach
 * from the connector singleton.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.sdk.ConnectorIntent;

class UsbUnplugConfirmListener implements DialogInterface.OnClickListener {

	final UsbUnplugClickListener owner;
	
	UsbUnplugConfirmListener(UsbUnplugClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ConnectorIntent.getInstance().requestDetach();
    }
}
