package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's views so recycled rows skip findViewById lookups.
 */
public class DeviceViewHolder {

	TextView nameView;
	ImageView iconView;

	DeviceViewHolder() {}
}
