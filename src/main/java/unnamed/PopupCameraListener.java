/*
 * Camera option handler: it closes the image popup if one is open, then starts the fragment's
 * photo capture.
 */
package unnamed;

import android.view.View;

//camera option listener
class PopupCameraListener implements View.OnClickListener {

	PopupCameraListener(ProductKeypadFragment paymentFragment2) {
		this.fragment = paymentFragment2;
	}

	final ProductKeypadFragment fragment;

	@Override
	public void onClick(View v) {
		// The null check lets this run even when no popup was created.
		if (fragment.popupDialog != null) {
			fragment.popupDialog.dismiss();
		}
		fragment.takePhoto();
	}
}
