/*
 * Caches the four child views of one booked-payment row, so a recycled row skips findViewById.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BookedViewHolder {

    TextView titleView;
    TextView amountView;
    ImageButton cancelButton;
    LinearLayout detailsView;
}
