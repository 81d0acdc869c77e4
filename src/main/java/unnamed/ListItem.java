/*
 * One entry of the device list: a label, an icon resource and a selected flag, which
 * DeviceListAdapter reads to pick the label color.
 */
package unnamed;

import com.dravitro.smartphone.gui.DeviceActivity;

public class ListItem {
	
	
	private String label = "";
	int imageResId = DrawableResources.pax;
	boolean selected = false;
	final DeviceActivity activity;
	
	public static boolean setSelected(ListItem item, boolean selected) {
		// Returns the value it was given, so the call can be used directly as a condition.
		item.selected = selected;
		return selected;
	}
	public static String getLabel(ListItem item) {
		return item.label;
	}
	
	public ListItem(DeviceActivity activity, String label) {
		
		this.activity = activity;
		this.label = label;
	}
	
}
