package unnamed;

import android.view.View;

// photoView listener
class PaymentOpenPopupListener implements View.OnClickListener {

	/**
	 * Opens the image source popup when the photo view is tapped.
	 */
	PaymentOpenPopupListener(PaymentFragment2 paymentFragment2) {
		this.fragment = paymentFragment2;
	}

	final PaymentFragment2 fragment;

	@Override
	public void onClick(View v) {
		fragment.showImagePopup();
	}
}
