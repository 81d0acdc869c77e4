/*
 * Confirm-button handler for deleting a product: it closes the dialog and runs a delete task,
 * stored on the activity, for the product fixed at construction, using the current session token.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.TabActivity3;

public class ProductDeleteConfirmListener implements DialogInterface.OnClickListener {

	final TabActivity3 activity;
	final Product product;
	
	public ProductDeleteConfirmListener(TabActivity3 activity, Product product) {
		
		this.activity = activity;
		this.product = product;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		activity.deleteProductTask = new LibraryDeleteProductTask(activity, activity.getApplicationContext(), SessionManager.getInstance().getToken(), product);
		activity.deleteProductTask.execute();
	}
}
