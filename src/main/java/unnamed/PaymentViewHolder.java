/*
 * Caches one payment row's child views so recycled rows skip findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class PaymentViewHolder {
    TextView title, value, amount;
    ImageView icon;

    PaymentViewHolder() {}
}
