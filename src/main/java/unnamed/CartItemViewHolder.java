/*
 * Plain holder for one cart row's views: title, price, image, amount, and the add and minus
 * buttons.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CartItemViewHolder
{

    TextView titleView;
    TextView priceView;
    ImageView imageView;
    TextView amountView;
    LinearLayout addButton;
    LinearLayout minusButton;

    CartItemViewHolder()
    {
    }
}
