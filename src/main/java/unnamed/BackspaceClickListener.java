/*
 * Sends a tap on the keypad's C button to deleteDigit, which drops the last digit entered.
 */
package unnamed;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {

    final AmountKeypadFragment fragment;

    BackspaceClickListener(AmountKeypadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.deleteDigit();
    }
}
