/*
 * Click handler that ConnectionStateFragment puts on its footer while an audio device is shown as
 * connected.
 */
package unnamed;

import android.view.View;

class AudioConnectedClickListener implements View.OnClickListener {

	final ConnectionStateFragment owner;
	
	
	AudioConnectedClickListener(ConnectionStateFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		
		
	}
    
}
