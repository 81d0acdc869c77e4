package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById.
 */
class OperationPaymentViewHolder {
	TextView titleView;
	TextView valueView;
	ImageView iconView;
	TextView amountView;
}
