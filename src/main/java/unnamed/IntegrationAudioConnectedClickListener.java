/*
 * Click handler that ConnectionStateIntegrationFragment sets on its footer while an audio device
 * is shown as connected.
 */
package unnamed;

import android.view.View;

class IntegrationAudioConnectedClickListener implements View.OnClickListener {

	final ConnectionStateIntegrationFragment owner;
	
	
	IntegrationAudioConnectedClickListener(ConnectionStateIntegrationFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		
		
	}
    
}
