/*
 * Integration footer handler for the disconnected, unrecognised-device state. A click opens the
 * device screen via the owning fragment.
 */
package unnamed;

import android.view.View;

class IntegrationDisconnectedNoDeviceClickListener implements View.OnClickListener {

	final ConnectionStateIntegrationFragment owner;
	
	
	IntegrationDisconnectedNoDeviceClickListener(ConnectionStateIntegrationFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		owner.openDeviceActivity();
	}
    
}
