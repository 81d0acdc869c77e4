/*
 * Row model for the device list: a name, an icon resource that starts as DrawableResources.pax,
 * and a selection flag read and written through the static helpers.
 */
package unnamed;

import android.app.Activity;

public class DeviceItem {

	private String name;
	int iconResId;
	boolean selected;
	final Activity activity;

	public static String getName(DeviceItem item) {
		return item.name;
	}

	public static boolean setSelected(DeviceItem item, boolean value) {
		item.selected = value;
		return value;
	}

	public DeviceItem(Activity activity, String name) {
		this.activity = activity;
		this.name = "";
		this.iconResId = DrawableResources.pax;
		this.selected = false;

		this.name = name;
	}
}
