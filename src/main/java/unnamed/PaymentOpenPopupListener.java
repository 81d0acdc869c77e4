/*
 * Click handler for the photo view that asks the keypad fragment to open its image options popup.
 */
package unnamed;

import android.view.View;

// photoView listener
class PaymentOpenPopupListener implements View.OnClickListener {

	PaymentOpenPopupListener(ProductKeypadFragment paymentFragment2) {
		this.fragment = paymentFragment2;
	}

	final ProductKeypadFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.showImagePopup();
	}
}
