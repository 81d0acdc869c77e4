package unnamed;

import android.view.View;
import android.widget.EditText;

import java.math.BigDecimal;

class BookedAddTwentyListener implements View.OnClickListener {

    final BookedPaymentsFragment fragment;
    final EditText amountField;

    BookedAddTwentyListener(BookedPaymentsFragment fragment, EditText amountField) {
        this.fragment = fragment;
        this.amountField = amountField;
    }

    @Override
    public  void onClick(View view) {

        BigDecimal erg;
        BigDecimal op2;
        BigDecimal op1;
        BigDecimal base;

        base = new BigDecimal(0);
        // Blank text counts as 0. The text's scale is kept, so "7.50" becomes "27.50".
        try {
            op1 =  fragment.isBlank(amountField.getText().toString()) ? base : new BigDecimal(amountField.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        op2 = new BigDecimal(20);
        erg = op1.add(op2);
        String currentTotal = erg.toString();
        // Setting the text fires AmountTextWatcher, which recomputes the change and the Continue
        // button.
        amountField.setText(currentTotal);

    }
}
