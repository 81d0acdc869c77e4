package unnamed;

import android.widget.TextView;

/**
 * Per-row cache of the three text views, stored as the row's tag.
 */
class MenuEntryViewHolder {

    TextView titleView;

    TextView valueView;

    TextView iconView;

    MenuEntryViewHolder() {
    }
}
