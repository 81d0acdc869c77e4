package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.HomeActivity;
import com.dravitro.tablet.gui.TabActivity3;

public class CategoryProductClickListener implements AdapterView.OnItemClickListener {

	final TabActivity3 activity;
	/**
	 * Index of the category whose products this view shows. It is fixed when the listener is
	 * built.
	 */
	final int position;
	
	public CategoryProductClickListener(TabActivity3 activity, int position) {
		
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int index, long row) {
		
		if (!HomeActivity.editMode) {
			
			// index is the product's place within that category. Taps are ignored in edit mode.
			HomeActivity.addToCart(TabActivity3.getCategoryProduct(activity, TabActivity3.getCategoryList(activity).get(position), index));
		}
	}	
}
