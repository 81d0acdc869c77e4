/*
 * Dialog button handler for the cancel option: it closes the fragment's current popup dialog if
 * one exists and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

//cancel option listener
class PopupCancelListener implements DialogInterface.OnClickListener {

	PopupCancelListener(ProductKeypadFragment paymentFragment2) {
		this.fragment = paymentFragment2;
	}

	final ProductKeypadFragment fragment;

	@Override
	public void onClick(DialogInterface di, int i) {
		if (fragment.popupDialog != null) {
			fragment.popupDialog.dismiss();
		}
	}
}
