/*
 * Footer click handler for a disconnected USB device. It opens the device screen when the
 * connector reports a device available; otherwise it shows a USB device-off error dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;

class UsbDisconnectedClickListener implements View.OnClickListener {

	final ConnectionStateFragment owner;
	
	
	UsbDisconnectedClickListener(ConnectionStateFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		// Checked on each click, so a device attached after the footer was styled is still seen.
		if( ConnectorIntent.getInstance().isDeviceAvailable() ) {
			owner.openDeviceActivity();
		}             
		else {
			AlertDialog ad = new AlertDialog.Builder(owner.getActivity()).create();  
			ad.setTitle( owner.getString(ResourceIds.key_errortitle) );  
			ad.setMessage( owner.getString(ResourceIds.error_usb_deviceoff) );  
			ad.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new UsbErrorDismissListener(this) );  
			ad.show();
		}
	}
    
}
