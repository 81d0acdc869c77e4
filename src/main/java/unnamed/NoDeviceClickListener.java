/*
 * Footer click handler for the connected, unrecognised-device state. A click opens the device
 * screen.
 */
package unnamed;

import android.view.View;

class NoDeviceClickListener implements View.OnClickListener {

	final ConnectionStateFragment owner;
	
	
	NoDeviceClickListener(ConnectionStateFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		owner.openDeviceActivity();
	}
    
}
