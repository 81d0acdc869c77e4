/*
 * Passes one keypad digit to appendDigit. The digit is the button's index in the list built in
 * onCreateView, so btn0 to btn9 type 0 to 9.
 */
package unnamed;

import android.view.View;

class DigitClickListener implements View.OnClickListener {

    final AmountKeypadFragment fragment;
    final int digit;

    DigitClickListener(AmountKeypadFragment fragment, int digit) {
        this.fragment = fragment;
        this.digit = digit;
    }

    @Override
    public void onClick(View view) {
        fragment.appendDigit(String.valueOf(digit));
    }
}
