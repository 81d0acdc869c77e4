package unnamed;

import android.content.DialogInterface;

/**
 * Closes the zero-amount error. The typed input stays as it is.
 */
class ConfirmDismissListener implements DialogInterface.OnClickListener {

	ConfirmDismissListener(ConfirmClickListener2 confirmClickListener2) {
		this.parent = confirmClickListener2;
	}

	final ConfirmClickListener2 parent;

	@Override
	public void onClick(DialogInterface di, int i) {
		di.dismiss();
	}
}
