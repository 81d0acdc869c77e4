/*
 * Gallery option handler: it closes the fragment's image popup if one is showing, then starts the
 * fragment's gallery picker.
 */
package unnamed;

import android.view.View;

// gallery option listener
class PopupGalleryListener implements View.OnClickListener {

	PopupGalleryListener(ProductKeypadFragment paymentFragment2) {
		this.fragment = paymentFragment2;
	}

	final ProductKeypadFragment fragment;

	@Override
	public void onClick(View v) {
		if (fragment.popupDialog != null) {
			fragment.popupDialog.dismiss();
		}
		fragment.pickFromGallery();
	}
}
