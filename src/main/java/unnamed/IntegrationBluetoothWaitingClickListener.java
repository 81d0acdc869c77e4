/*
 * Integration footer handler while Bluetooth waits for a device. When the connector says a device
 * is available, it opens the device screen; otherwise it shows an error dialog with a single OK
 * button.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;

class IntegrationBluetoothWaitingClickListener implements View.OnClickListener {

	final ConnectionStateIntegrationFragment owner;
	
	IntegrationBluetoothWaitingClickListener(ConnectionStateIntegrationFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		// The check runs on every click, so it reflects availability at that moment.
		if( ConnectorIntent.getInstance().isDeviceAvailable() ) {
			owner.openDeviceActivity();
		}             
		else {
		AlertDialog ad = new AlertDialog.Builder(owner.getActivity()).create();  
		ad.setTitle( owner.getString(ResourceIds.key_errortitle) );  
		ad.setMessage( owner.getString(ResourceIds.error_bluetooth_deviceoff) );  
		ad.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new IntegrationBluetoothErrorDismissListener(this) );  
		ad.show();
		}
	}
}
