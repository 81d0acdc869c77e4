/*
 * Click handler for the edit row of CategoryLongClickListener's options dialog: it closes that
 * dialog and opens the product dialog for the selectedProduct the long press stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

class CategoryEditOptionListener implements View.OnClickListener {

	final CategoryLongClickListener owner;
	final AlertDialog dialog;
	
	CategoryEditOptionListener(CategoryLongClickListener owner, AlertDialog dialog) {

		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		dialog.dismiss();
		TabActivity3.showProductDialog(owner.activity, owner.activity.selectedProduct);
	}
}
