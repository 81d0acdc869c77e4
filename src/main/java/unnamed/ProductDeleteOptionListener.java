/*
 * Click handler for the delete row of ProductLongClickListener's options dialog; it dismisses that
 * dialog and opens the delete dialog for the activity's selectedProduct.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

class ProductDeleteOptionListener implements View.OnClickListener {

	final ProductLongClickListener owner;
	final AlertDialog dialog;
	
	ProductDeleteOptionListener(ProductLongClickListener owner, AlertDialog dialog) {

		this.owner = owner;
		this.dialog = dialog;
		
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
		TabActivity3.showDeleteProductDialog(owner.activity, owner.activity.selectedProduct);
	}
}
