/*
 * Cancel-button handler for CategoryLongClickListener's options dialog; it clears the activity's
 * selectedProduct, so no product stays selected after the dialog is abandoned.
 */
package unnamed;

import android.content.DialogInterface;

class CategoryDialogCancelListener implements DialogInterface.OnClickListener {
	
	final CategoryLongClickListener owner;

	CategoryDialogCancelListener(CategoryLongClickListener owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		owner.activity.selectedProduct = null;
	}
}
