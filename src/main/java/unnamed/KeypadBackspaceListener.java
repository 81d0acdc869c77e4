/*
 * Click handler for the keypad's backspace key, passing every tap to the fragment's deleteDigit.
 */
package unnamed;

import android.view.View;

class KeypadBackspaceListener implements View.OnClickListener {

	KeypadBackspaceListener(ProductKeypadFragment paymentFragment2) {
		this.fragment = paymentFragment2;
	}

	final ProductKeypadFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.deleteDigit();
	}
}
