/*
 * Click handler for the edit row of ProductLongClickListener's options dialog: it dismisses that
 * dialog and opens the product dialog for selectedProduct.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

class ProductEditOptionListener implements View.OnClickListener {

	final ProductLongClickListener owner;
	final AlertDialog dialog;
	
	ProductEditOptionListener(ProductLongClickListener owner, AlertDialog dialog) {

		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		dialog.dismiss();
		TabActivity3.showProductDialog(owner.activity, owner.activity.selectedProduct);
	}
}
