/*
 * Caches one profile row's title, value and icon views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ProfileViewHolder {
	
	TextView title;
	TextView value;
	ImageView icon;

	ProfileViewHolder() {}
}
