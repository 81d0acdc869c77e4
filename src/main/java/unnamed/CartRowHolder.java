package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a tablet cart row's child views. removed marks a row whose view was collapsed, so the
 * adapter inflates a fresh one instead of recycling it.
 */
public class CartRowHolder
{
	TextView titleView;
	TextView noteView;
	TextView quantityView;
	TextView priceView;
	TextView amountView;
	ImageView imageView;
	LinearLayout removeButton;
	LinearLayout addButton;
	public boolean removed;
}
