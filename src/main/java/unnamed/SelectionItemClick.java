/*
 * Row click listener for the product selection dialog that toggles TabActivity2's selected
 * position and product. It keeps the dialog's positive button enabled only while a row is
 * selected.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.TabActivity2;

public class SelectionItemClick implements AdapterView.OnItemClickListener {
	
	final AlertDialog dialog;
	final TabActivity2 activity;
	
	public SelectionItemClick (TabActivity2 activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// Tapping the selected row again clears it, e.g. with 3 selected, a tap on 3 gives -1,
		// while a tap on 5 selects 5 and its availableProducts entry.
		if (TabActivity2.getSelectedPosition(activity) != -1 && TabActivity2.getSelectedPosition(activity) == position) {
			TabActivity2.setSelectedPosition(activity, -1);
			TabActivity2.setSelectedProduct(activity, null);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		} else {
			TabActivity2.setSelectedPosition(activity, position);
			TabActivity2.setSelectedProduct(activity, (Product) TabActivity2.availableProducts.get(TabActivity2.getSelectedPosition(activity)));
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
		}	
		// The adapter is notified so that every row redraws its highlight from the new selection.
		activity.favoritesAdapter.notifyDataSetChanged();
	}
}
