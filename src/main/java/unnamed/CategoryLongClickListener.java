/*
 * Long-press handler for the product items of one category. In edit mode it records the pressed
 * product on the activity and shows an options dialog. That dialog's edit row, delete row and
 * cancel button are handled by CategoryEditOptionListener, CategoryDeleteOptionListener and
 * CategoryDialogCancelListener, which reach the activity through this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dravitro.tablet.gui.HomeActivity;
import com.dravitro.tablet.gui.TabActivity3;

public class CategoryLongClickListener implements AdapterView.OnItemLongClickListener {

	final TabActivity3 activity;
	/**
	 * Index into the activity's category list; the long-pressed item index is resolved inside that
	 * category.
	 */
	final int position;
	
	public CategoryLongClickListener(TabActivity3 activity, int position) {
		
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view, int index, long row) {
		
		if (HomeActivity.editMode) {
			activity.selectedProduct = TabActivity3.getCategoryProduct(activity, TabActivity3.getCategoryList(activity).get(position), index);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			View optionView = View.inflate(activity.getApplicationContext(), Layout.edit_product_dialog, null);
			
			builder.setTitle(activity.getResources().getString(ResourceIds.dialog_options_title));
			builder.setView(optionView);
			// With cancelable off, back presses and outside touches do not close the dialog, so it
			// closes through its rows or the cancel button, which clears selectedProduct.
			builder.setCancelable(false);
			builder.setNegativeButton(activity.getResources().getString(ResourceIds.cancel), new CategoryDialogCancelListener(this));
			
			RelativeLayout rlEdit = (RelativeLayout)optionView.findViewById(ViewIds.rlEdit);
			
			RelativeLayout rlDelete = (RelativeLayout)optionView.findViewById(ViewIds.rlDelete);
			
			// The row listeners are attached after create because they need this dialog instance
			// to dismiss it.
			AlertDialog dialog = builder.create();
			dialog.show();
			
			rlEdit.setOnClickListener(new CategoryEditOptionListener(this, dialog));
			rlDelete.setOnClickListener(new CategoryDeleteOptionListener(this, dialog));
		}
		// Returns false whether or not edit mode is on, so the long press is not reported as
		// consumed.
		return false;
	}
}
