/*
 * On click, asks the connector to detach, then registers the name of each selected device and
 * starts a DeviceDetectTask on the BluetoothActivity for it.
 */
package unnamed;

import android.view.View;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.BluetoothActivity;

import java.util.List;

public class BluetoothScanClickListener implements android.view.View.OnClickListener {

	final BluetoothActivity activity;

	public BluetoothScanClickListener(BluetoothActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConnectorIntent.getInstance().requestDetach();

			for (DeviceItem item : (List<DeviceItem>) activity.devices) {
				// With no device selected, the loop registers nothing and starts no task.
				if (item.selected) {
					DeviceRegistry.getInstance().addDevice(DeviceItem.getName(item));
					DeviceDetectTask deviceTask = new DeviceDetectTask(activity);
					deviceTask.execute(new Void[0]);
				}
			}

	}

}
