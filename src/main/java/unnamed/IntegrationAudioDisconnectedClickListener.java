/*
 * Click handler that ConnectionStateIntegrationFragment sets on its footer while an audio device
 * is shown as disconnected.
 */
package unnamed;

import android.view.View;

class IntegrationAudioDisconnectedClickListener implements View.OnClickListener {

	final ConnectionStateIntegrationFragment owner;
	
	
	IntegrationAudioDisconnectedClickListener(ConnectionStateIntegrationFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		
		
	}
    
}
