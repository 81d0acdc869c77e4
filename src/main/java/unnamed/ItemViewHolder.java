/*
 * Caches the three text views of one settings row so SettingsItemAdapter can reuse them.
 */
package unnamed;

import android.widget.TextView;

public class ItemViewHolder
{
    TextView titleView;
    TextView valueView;
    TextView iconView;

    ItemViewHolder()
    {
    }
}
