/*
 * Click handler for one numeric key: each tap appends this listener's fixed digit, as a string, to
 * the fragment's input.
 */
package unnamed;

import android.view.View;

class KeypadClickListener implements View.OnClickListener {

	KeypadClickListener(ProductKeypadFragment paymentFragment2, int i) {
		this.fragment = paymentFragment2;
		this.digit = i;
	}

	final ProductKeypadFragment fragment;
	final int digit;

	@Override
	public void onClick(View v) {
		fragment.appendDigit(String.valueOf(digit));
	}
}
