/*
 * Click handler that ConnectionStateFragment puts on its footer while an audio device is shown as
 * disconnected.
 */
package unnamed;

import android.view.View;

class AudioDisconnectedClickListener implements View.OnClickListener {

	final ConnectionStateFragment owner;
	
	
	AudioDisconnectedClickListener(ConnectionStateFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		
		
	}
    
}
