/*
 * Caches the name and icon views of one payment row so they can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PaymentOptionHolder
{
    TextView nameView;

    ImageView icon;
}
