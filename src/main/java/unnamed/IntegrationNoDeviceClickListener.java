/*
 * Integration footer handler for the connected, unrecognised-device state. A click opens the
 * device screen through the owning fragment.
 */
package unnamed;

import android.view.View;

class IntegrationNoDeviceClickListener implements View.OnClickListener {

	final ConnectionStateIntegrationFragment owner;
	
	
	IntegrationNoDeviceClickListener(ConnectionStateIntegrationFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		owner.openDeviceActivity();
	}
    
}
