/*
 * Dialog button handler that only dismisses its dialog, whichever button index is reported.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {

	ConfirmDismissListener(AddAmountToCartListener confirmClickListener2) {
		this.parent = confirmClickListener2;
	}

	final AddAmountToCartListener parent;

	@Override
	public void onClick(DialogInterface di, int i) {
		di.dismiss();
	}
}
