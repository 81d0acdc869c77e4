/*
 * Long-press handler for the product list. In edit mode it stores the pressed product on the
 * activity and shows a non-cancelable options dialog. ProductEditOptionListener,
 * ProductDeleteOptionListener and ProductDialogCancelListener serve its rows and cancel button,
 * reaching the activity through this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dravitro.tablet.gui.HomeActivity;
import com.dravitro.tablet.gui.TabActivity3;

public class ProductLongClickListener implements AdapterView.OnItemLongClickListener {

	final TabActivity3 activity;
	
	public ProductLongClickListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long row) {
		
		if (HomeActivity.editMode) {
			// The press position indexes the activity's product list directly, so that list must
			// be in the same order as the adapter.
			activity.selectedProduct = TabActivity3.getProductList(activity).get(position);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			View optionView = View.inflate(activity.getApplicationContext(), Layout.edit_product_dialog, null);
			
			builder.setTitle(activity.getResources().getString(ResourceIds.dialog_options_title));
			builder.setView(optionView);
			builder.setCancelable(false);
			builder.setNegativeButton(activity.getResources().getString(ResourceIds.cancel), new ProductDialogCancelListener(this));
			
			RelativeLayout rlEdit = (RelativeLayout)optionView.findViewById(ViewIds.rlEdit);
			rlEdit.setOnClickListener(new ProductEditClickListener(this));
			
			RelativeLayout rlDelete = (RelativeLayout)optionView.findViewById(ViewIds.rlDelete);
			
			// The dialog must exist before the final row listeners are built, since they dismiss
			// it.
			AlertDialog dialog = builder.create();
			dialog.show();
			
			rlEdit.setOnClickListener(new ProductEditOptionListener(this, dialog));
			rlDelete.setOnClickListener(new ProductDeleteOptionListener(this, dialog));
		}
		// Returns false, so the long press is not reported as consumed.
		return false;
	}
}
