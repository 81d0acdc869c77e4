package unnamed;

import android.view.View;

/**
 * Removes the last typed digit.
 */
class KeypadBackspaceListener implements View.OnClickListener {

	KeypadBackspaceListener(PaymentFragment2 paymentFragment2) {
		this.fragment = paymentFragment2;
	}

	final PaymentFragment2 fragment;

	@Override
	public void onClick(View v) {
		fragment.deleteDigit();
	}
}
