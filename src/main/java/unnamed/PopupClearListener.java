/*
 * Clear option handler that closes the image popup, drops the stored photo file and bitmap, shows
 * the camera icon again and hides the clear row inside the popup view.
 */
package unnamed;

import android.view.View;

// clear option listener
class PopupClearListener implements View.OnClickListener {

	PopupClearListener(ProductKeypadFragment paymentFragment2, View popupView) {
		this.fragment = paymentFragment2;
		this.clearView = popupView;
	}

	final ProductKeypadFragment fragment;
	final View clearView;

	@Override
	public void onClick(View v) {
		if (fragment.popupDialog != null) {
			fragment.popupDialog.dismiss();
		}
		// These fields are static, so clearing them affects every ProductKeypadFragment instance
		// at once.
		ProductKeypadFragment.photoFile = null;
		ProductKeypadFragment.photoBitmap = null;
		ProductKeypadFragment.photoView.setImageResource(DrawableResources.ic_action_camera);
		clearView.findViewById(WidgetIds.llClear).setVisibility(View.GONE);
	}
}
