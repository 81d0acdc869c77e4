/*
 * Holder stored in a row view's tag so that getView can reuse its label TextView.
 */
package unnamed;

import android.widget.TextView;

public class PaymentTypeViewHolder {
        public TextView label;
}
