/*
 * Footer click handler shown when disconnected with an unrecognised device type. A click opens the
 * device screen through the fragment.
 */
package unnamed;

import android.view.View;

class DisconnectedNoDeviceClickListener implements View.OnClickListener {

	final ConnectionStateFragment owner;
	
	
	DisconnectedNoDeviceClickListener(ConnectionStateFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		owner.openDeviceActivity();
	}
    
}
