package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.fragments.BTDeviceFragment;

import java.util.List;

/**
 * Single-selection handler for the device list. position must be a valid index into
 * fragment.deviceItems, and every element there must be a PairedDeviceItem.
 */
public class BTDeviceItemClickListener implements AdapterView.OnItemClickListener {
	
	final BTDeviceFragment fragment;
	
	public BTDeviceItemClickListener(BTDeviceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Clear every flag first so at most one item stays selected.
		for(PairedDeviceItem device : (List<PairedDeviceItem>) fragment.deviceItems ) {
			PairedDeviceItem.setSelected(device, false);    
		}

		PairedDeviceItem.setSelected((PairedDeviceItem) fragment.deviceItems.get(position), true);
		
		BTDeviceFragment.setDeviceSelected(fragment, true);
		// The registry is given the item's name, not the item itself.
		DeviceRegistry.getInstance().select(PairedDeviceItem.getName((PairedDeviceItem) fragment.deviceItems.get(position)));
		
		// Redraw so the adapter recolors each name from its new flag.
		fragment.deviceAdapter.notifyDataSetChanged();

	}        
}
