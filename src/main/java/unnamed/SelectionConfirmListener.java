/*
 * Dialog button handler that closes the image dialog if one exists and then opens the product
 * dialog for the activity's selectedProduct.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.TabActivity3;

public class SelectionConfirmListener implements DialogInterface.OnClickListener {

	final TabActivity3 activity;
	
	public SelectionConfirmListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (activity.imageDialog != null) {
			activity.imageDialog.dismiss();
		}
		TabActivity3.showProductDialog(activity, activity.selectedProduct);
	}
}
