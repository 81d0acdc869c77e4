package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.HomeActivity;
import com.dravitro.tablet.gui.TabActivity3;

public class LibrarySearchResultClickListener implements AdapterView.OnItemClickListener {

	final TabActivity3 activity;
	
	public LibrarySearchResultClickListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long row) {
		
		// A tap adds the product to the cart only outside edit mode. In edit mode taps do nothing.
		if (!HomeActivity.editMode) {
			// position must index the same list the adapter shows.
			HomeActivity.addToCart(TabActivity3.getProductList(activity).get(position));
		}
	}	
}
