/*
 * Holds one Bluetooth device row for DeviceActivity: a display name, an icon resource and a
 * selection flag.
 */
package unnamed;

import com.dravitro.tablet.gui.DeviceActivity;

public class BluetoothDeviceItem {

	final DeviceActivity activity;
	
	String name = "";
	int iconResId = DrawableResources2.pax;
	boolean selected = false;
	
	/**
	 * Static setter that writes the flag and returns the value just stored, so a caller can use it
	 * inside a condition.
	 */
	public static boolean setSelected(BluetoothDeviceItem item, boolean selected) {
			
		item.selected = selected;
		
		return item.selected;
	}
	
	public BluetoothDeviceItem(DeviceActivity activity, String name) {
			
		this.activity = activity;
		this.name = name;
	}
}
