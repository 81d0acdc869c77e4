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
    	// deviceList is cast unchecked. Every checked item is forgotten, and requestAttach runs
    	// once per forgotten device.
    	for(BluetoothDeviceItem item : (ArrayList<BluetoothDeviceItem>) activity.deviceList) {
    		if(item.checked) {
    			DeviceRegistry.getInstance().forget(item.device);
    			
    			ConnectorIntent.getInstance().requestAttach();
    		}
    	}
    }
}
