package unnamed;

import com.dravitro.tablet.gui.fragments.BTDeviceFragment;

/**
 * One row of the device list; selected drives the name color in DeviceListAdapter3.
 */
public class BluetoothDeviceItem2 {
	final BTDeviceFragment fragment;
	
	private String name = "";
	int iconResId = DrawableResources2.bluetooth;
	
	public static String getName(BluetoothDeviceItem2 item) { return item.name; }

	// Stores the flag and hands the same value back
	public static boolean setSelected(BluetoothDeviceItem2 item, boolean selected) {
		item.selected = selected;
		return selected;
	}

	boolean selected = false;
	
	public BluetoothDeviceItem2(BTDeviceFragment fragment, String name) {
		this.fragment = fragment;
		
		this.name = name;
	}
}
