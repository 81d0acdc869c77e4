package unnamed;

import android.content.DialogInterface;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.DeviceActivity;

import java.util.ArrayList;

public class ForgetDevicesListener implements DialogInterface.OnClickListener {
	final DeviceActivity activity;
	
	public ForgetDevicesListener(DeviceActivity activity) {
		this.activity = activity;
	}
	
    public void onClick(DialogInterface dialog, int id) {
    	// The selected paired device becomes the reader, and the connector is asked to attach it,
    	// as the phone's DeviceConnectTask does.
    	for(BluetoothDeviceItem item : activity.deviceList) {
    		if(item.selected) {
    			DeviceRegistry.getInstance().setSelectedDevice(item.name);
    			
    			ConnectorIntent.getInstance().requestAttach();
    		}
    	}
    }
}
