/*
 * Dialog button handler attached to the audio device-off alert; it keeps the DeviceNextListener
 * that built that alert.
 */
package unnamed;

import android.content.DialogInterface;

class AudioDeviceOffListener implements DialogInterface.OnClickListener {

	final DeviceNextListener listener;
	
	AudioDeviceOffListener(DeviceNextListener listener) {
		
		this.listener = listener;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
