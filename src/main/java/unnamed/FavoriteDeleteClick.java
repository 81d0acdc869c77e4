/*
 * Click handler for the delete option of the favorites long-press dialog. It closes the dialog and
 * makes the long-pressed favorite the selected product of TabActivity2. It then starts a
 * FavoriteToggleTask with mode 0 and the unfavorite messages.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity2;

class FavoriteDeleteClick implements View.OnClickListener {
	
	final FavoriteLongClick longClick;
	final AlertDialog dialog;
	final int position;
	
	FavoriteDeleteClick(FavoriteLongClick longClick, AlertDialog dialog, int position) {
		this.longClick = longClick;
		this.dialog = dialog;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The selection is set here because FavoriteToggleTask reads the selected product to name
		// it in its toast and then clears it; position indexes TabActivity2.favorites, not
		// availableProducts.
		TabActivity2.setSelectedProduct(longClick.activity, (Product) TabActivity2.favorites.get(position));
					
		if (TabActivity2.getSelectedProduct(longClick.activity) != null) {
			// Mode 0 here, against 1 in FavoriteAddDialogClick, asks for removal; the new task
			// replaces any earlier one held in productCell.
			longClick.activity.productCell = new FavoriteToggleTask(longClick.activity, 
					 							  longClick.activity.getApplicationContext(), 
					 							  SessionManager.getInstance().getToken(),
					 							  TabActivity2.getSelectedProduct(longClick.activity).getProductName(),
					 							  TabActivity2.getSelectedProduct(longClick.activity).getId(),
					 							  TabActivity2.getSelectedProduct(longClick.activity).getProductId(),
					 							  TabActivity2.getSelectedProduct(longClick.activity).getCategoryId(),
					 							  TabActivity2.getProductNameAt(longClick.activity, TabActivity2.getSelectedProduct(longClick.activity).getCategoryId()),
					 							  TabActivity2.getSelectedProduct(longClick.activity).getPrice(),
					 							  TabActivity2.getSelectedProduct(longClick.activity).getImageBase64(),
					 							  longClick.activity.itemIndex,
					 							  longClick.activity.itemCount,
					 							  0,
					 							  longClick.activity.getString(ResourceIds.success_msg_unfavorite),
					 							  longClick.activity.getString(ResourceIds.error_msg_unfavorite));
			longClick.activity.productCell.execute(new Void[0]);
		}				
	}
}
