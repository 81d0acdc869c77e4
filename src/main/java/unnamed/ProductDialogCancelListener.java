/*
 * Cancel-button handler for ProductLongClickListener's options dialog; it resets the activity's
 * selectedProduct to null.
 */
package unnamed;

import android.content.DialogInterface;

class ProductDialogCancelListener implements DialogInterface.OnClickListener {
	
	final ProductLongClickListener owner;

	ProductDialogCancelListener(ProductLongClickListener owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		owner.activity.selectedProduct = null;
	}
}
