/*
 * Clears the keypad amount string, which is static and so shared by every ProductKeypadFragment,
 * then redraws the amount text through the parent's fragment and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ExceedDialogListener implements DialogInterface.OnClickListener {
	
	ExceedDialogListener(AddAmountToCartListener confirmClickListener2) {
		parent = confirmClickListener2;
	}

	final AddAmountToCartListener parent;

	@Override
	public void onClick(DialogInterface di, int i) {
		ProductKeypadFragment.amountInput = "";
		parent.fragment.updateAmountText();
		di.dismiss();
	}
}
