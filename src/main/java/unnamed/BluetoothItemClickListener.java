/*
 * Makes the tapped device the only selected entry in the BluetoothActivity's device list, then
 * redraws the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.BluetoothActivity;

import java.util.List;

public class BluetoothItemClickListener implements
		AdapterView.OnItemClickListener {

	final BluetoothActivity activity;

	public BluetoothItemClickListener(BluetoothActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> av, View view, int position,
			 long id) {
		// Clearing every flag first leaves exactly one device selected, which the adapter then
		// colours differently.
		for (DeviceItem item : (List<DeviceItem>) activity.devices) {
			DeviceItem.setSelected(item, false);
		}
		DeviceItem.setSelected((DeviceItem) activity.devices.get(position), true);
		activity.deviceAdapter.notifyDataSetChanged();

	}
}
