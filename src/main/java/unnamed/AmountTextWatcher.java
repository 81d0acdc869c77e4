/*
 * Watches the amount-tendered field of the amount dialog, shows the change due (tendered minus
 * total) in tvChange, and enables the dialog's positive button only when that change is zero or
 * more. It reads the fragment's amountDialog and calls updateConfirmButton, so it depends on
 * showAmountDialog having built that dialog.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

class AmountTextWatcher implements TextWatcher {
    final BookedPaymentsFragment fragment;
    final View amountView;
    final Double amount;


    AmountTextWatcher(BookedPaymentsFragment fragment, View amountView, Double total) {
        this.fragment = fragment;
        this.amountView = amountView;
        this.amount = total;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {

        // Null or empty text goes to the else branch, which passes -1 so the positive button is
        // disabled.
        if (s != null && s != "" && s.length() > 0) {

            double change;
            double paid;
            try {
                // Surrounding spaces are trimmed before parsing, so " 50 " reads as 50.0.
                paid = Double.valueOf(s.toString().trim());
            } catch (NumberFormatException e) {
                // Text that is not yet a number, such as ".", counts as nothing paid.
                if ((fragment.amountDialog != null)) {
                    fragment.updateConfirmButton(-1);
                }
                return;
            }

            // Example: total 42.5 and 50 typed gives 7.5, which enables the button; 40 typed gives
            // -2.5, which disables it.
            change = paid - amount.doubleValue();

            TextView tvChange = (TextView) (amountView.findViewById(ViewIds.tvChange));
            tvChange.setText(Double.toString(change));

            // amountDialog is assigned only after this watcher is attached in showAmountDialog,
            // and updateConfirmButton dereferences it directly, hence the guard.
            if ((fragment.amountDialog != null)) {
                fragment.updateConfirmButton(change);
            }

        } else {
            if ((fragment.amountDialog != null)) {
                fragment.updateConfirmButton(-1);
            }
        }
    }
}
