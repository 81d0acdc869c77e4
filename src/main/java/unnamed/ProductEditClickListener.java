/*
 * Click handler that calls HomeActivity.startEditMode; ProductLongClickListener attaches it to the
 * edit row before the dialog is created.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

class ProductEditClickListener implements View.OnClickListener {
	
	final ProductLongClickListener owner;
	
	ProductEditClickListener(ProductLongClickListener owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		HomeActivity.startEditMode();
	}
}
