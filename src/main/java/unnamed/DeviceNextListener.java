/*
 * Starts a connection for the device mode picked on DeviceActivity. It stores the mode in the
 * session, registers the connector with the application context, then branches: BLUETOOTH loads
 * devices and shows the selection dialog if loading returns true, while AUDIO and USB detach and
 * then attach if the device is available, or otherwise show a device-off alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.DeviceActivity;

public class DeviceNextListener implements View.OnClickListener {

	final DeviceActivity activity;
	
	public DeviceNextListener(DeviceActivity activity) {

		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		
		try {
			
			// The session device is set before the switch; DetectionTask and ConnectorReceiver
			// later read this value to pick their messages and disclaimer.
			SessionManager.getInstance().setDevice(activity.selectedMode);
			// Registration uses the application context, which lives longer than this activity.
			ConnectorIntent.getInstance().register(activity.getApplicationContext());
				
			switch(activity.selectedMode) {
			
			case "BLUETOOTH":
				
				if (activity.loadBluetoothDevices()) {
					
					activity.showDeviceSelectionDialog();
				}
				
				break;
				
			case "AUDIO":
				
				// Detaching first means each press starts from a detached connector before
				// availability is checked and a new attach is requested.
				ConnectorIntent.getInstance().requestDetach();
				
				if (ConnectorIntent.getInstance().isDeviceAvailable()) {
					
					ConnectorIntent.getInstance().requestAttach();
				}
				else {
					
					// The alert is built only while the activity is alive, since a dialog can't be
					// shown on a finishing activity.
					if (!activity.isFinishing()) {
						
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
						alertBuilder.setTitle(activity.getResources().getString(ResourceIds.error_title));
						alertBuilder.setMessage(activity.getResources().getString(ResourceIds.error_audio_deviceoff));
						alertBuilder.setNegativeButton(activity.getString(ResourceIds.ok), new AudioDeviceOffListener(this));
		
						// Not cancelable, so the OK button is the only way to close the alert.
						alertBuilder.setCancelable(false);
						alertBuilder.show();
					}
				}
				
				break;
				
			case "USB":
				
				ConnectorIntent.getInstance().requestDetach();
				
				if (ConnectorIntent.getInstance().isDeviceAvailable()) {
					
					ConnectorIntent.getInstance().requestAttach();
				}
				else {
					
					if (!activity.isFinishing()) {
						
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
						alertBuilder.setTitle(activity.getResources().getString(ResourceIds.error_title));
						alertBuilder.setMessage(activity.getResources().getString(ResourceIds.error_usb_deviceoff));
						alertBuilder.setNegativeButton(activity.getString(ResourceIds.ok), new UsbDeviceOffListener(this));
		
						alertBuilder.setCancelable(false);
						alertBuilder.show();
					}
				}
				
				break;
				
			// Any other mode does nothing beyond storing the mode and registering the connector.
			default:
				
				break;
			}
						
		}
		catch (Exception ex) {
			
			ex.getMessage();
						
		}			
	}
			
}
