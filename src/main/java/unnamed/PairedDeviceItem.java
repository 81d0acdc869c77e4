package unnamed;

import com.dravitro.tablet.gui.fragments.BTDeviceFragment;

/**
 * One row of the device list; selected drives the name color in BTDeviceListAdapter.
 */
public class PairedDeviceItem {
	final BTDeviceFragment fragment;
	
	private String name = "";
	int iconResId = DrawableResources2.bluetooth;
	
	public static String getName(PairedDeviceItem item) { return item.name; }

	// Stores the flag and hands the same value back
	public static boolean setSelected(PairedDeviceItem item, boolean selected) {
		item.selected = selected;
		return selected;
	}

	boolean selected = false;
	
	public PairedDeviceItem(BTDeviceFragment fragment, String name) {
		this.fragment = fragment;
		
		this.name = name;
	}
}
