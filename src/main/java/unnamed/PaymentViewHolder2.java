package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached row views, stored as the row's tag by PaymentListAdapter2.
 */
class PaymentViewHolder2
{
  TextView titleView;
  TextView amountView;
  ImageButton cancelButton;
  LinearLayout detailsLayout;
}
