/*
 * Dialog button handler attached to the USB device-off alert; it keeps the DeviceNextListener that
 * built it.
 */
package unnamed;

import android.content.DialogInterface;

class UsbDeviceOffListener implements DialogInterface.OnClickListener {

	final DeviceNextListener listener;
	
	UsbDeviceOffListener(DeviceNextListener listener) {
		
		this.listener = listener;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
