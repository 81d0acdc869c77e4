package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.fragments.BTDeviceFragment;

import java.util.List;

/**
 * Single-selection handler for the device list. position must be a valid index into
 * fragment.deviceItems, and every element there must be a BluetoothDeviceItem2.
 */
public class DeviceItemClickListener3 implements AdapterView.OnItemClickListener {
	
	final BTDeviceFragment fragment;
	
	public DeviceItemClickListener3(BTDeviceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Clear every flag first so at most one item stays selected.
		for(BluetoothDeviceItem2 device : (List<BluetoothDeviceItem2>) fragment.deviceItems ) {
			BluetoothDeviceItem2.setSelected(device, false);    
		}

		BluetoothDeviceItem2.setSelected((BluetoothDeviceItem2) fragment.deviceItems.get(position), true);
		
		BTDeviceFragment.setDeviceSelected(fragment, true);
		// The registry is given the item's name, not the item itself.
		DeviceRegistry.getInstance().select(BluetoothDeviceItem2.getName((BluetoothDeviceItem2) fragment.deviceItems.get(position)));
		
		// Redraw so the adapter recolors each name from its new flag.
		fragment.deviceAdapter.notifyDataSetChanged();

	}        
}
