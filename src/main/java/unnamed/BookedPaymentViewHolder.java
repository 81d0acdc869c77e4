package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached row views, stored as the row's tag by BookedPaymentListAdapter.
 */
class BookedPaymentViewHolder
{
  TextView titleView;
  TextView amountView;
  ImageButton cancelButton;
  LinearLayout detailsLayout;
}
