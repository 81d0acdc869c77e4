/*
 * Holds a device row's name and icon views so DeviceAdapter does not look them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class DeviceViewHolder {
	TextView name;
	ImageView icon;
	TextView nameView;
	ImageView iconView;

	DeviceViewHolder() {

	}
}
