package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one payment row, kept in the row's tag so recycled rows skip findViewById.
 */
class TodayPaymentViewHolder {
	TextView titleView;
	TextView valueView;
	TextView amountView;
	ImageView iconView;
}
