/*
 * Caches one cart row's child views, so CartAdapter looks them up only when a row is first
 * inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CartViewHolder {

    TextView titleView;
    TextView subtitleView;
    ImageView imageView;
    TextView amountView;
    LinearLayout minusButton;
    LinearLayout addButton;
}
