/*
 * Caches a device row's icon and label views so recycled rows skip view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ListItemViewHolder {

	ImageView imageView;
    TextView nameView;
    
    ListItemViewHolder() {
    }
    
}
