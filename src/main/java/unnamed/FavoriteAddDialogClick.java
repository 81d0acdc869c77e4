/*
 * Dialog button listener that adds the product chosen in TabActivity2's selection list to the
 * favorites. It builds a FavoriteToggleTask with mode 1 and the favorite message patterns, keeps
 * it in activity.productCell and starts it.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.TabActivity2;

public class FavoriteAddDialogClick implements DialogInterface.OnClickListener {

	final TabActivity2 activity;
	
	public FavoriteAddDialogClick (TabActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Both checks must pass: -1 marks that no row is selected, and the product itself can also
		// be null.
		if (TabActivity2.getSelectedPosition(activity) != -1 && TabActivity2.getSelectedProduct(activity) != null) {
			
			// The success and error strings are format patterns that FavoriteToggleTask fills with
			// the selected product's name. The selection must stay set until the task finishes,
			// because its result handler reads it and then clears it.
			activity.productCell = new FavoriteToggleTask(activity, 
					 							activity.getApplicationContext(), 
					 							SessionManager.getInstance().getToken(),
					 							TabActivity2.getSelectedProduct(activity).getProductName(),
					 							TabActivity2.getSelectedProduct(activity).getId(),
					 							TabActivity2.getSelectedProduct(activity).getProductId(),
					 							TabActivity2.getSelectedProduct(activity).getCategoryId(),
					 							TabActivity2.getProductNameAt(activity, TabActivity2.getSelectedProduct(activity).getCategoryId()),
					 							TabActivity2.getSelectedProduct(activity).getPrice(),
					 							TabActivity2.getSelectedProduct(activity).getImageBase64(),
					 							activity.itemIndex,
					 							activity.itemCount,
					 							1,
					 							activity.getString(ResourceIds.success_msg_favorite),
					 							activity.getString(ResourceIds.error_msg_favorite));
			activity.productCell.execute(new Void[0]);
		}
	}
}
