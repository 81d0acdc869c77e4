/*
 * Holds a product row's four views so ProductAdapter can reuse rows without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
    ImageView image;
    TextView title;
    TextView subtitle;
    TextView amount;
}
