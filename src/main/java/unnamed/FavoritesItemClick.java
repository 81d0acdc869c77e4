/*
 * Item click listener for the favorites grid. A position equal to TabActivity2.favoriteCount opens
 * the favorites dialog. Any other position adds a non-null favorite to the cart unless
 * HomeActivity is in edit mode, and for a null slot it removes the view's click listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.HomeActivity;
import com.dravitro.tablet.gui.TabActivity2;

public class FavoritesItemClick implements AdapterView.OnItemClickListener {
	final TabActivity2 activity;
	
	public FavoritesItemClick (TabActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		if (TabActivity2.favoriteCount == position) {
			TabActivity2.callShowFavoritesDialog(activity);
		} else {
			
			if (TabActivity2.favorites.get(position) != null) {
				if (!HomeActivity.editMode) {
					HomeActivity.addToCart((Product) TabActivity2.favorites.get(position));
				}
			} else {
				view.setOnClickListener(null);
			}
		}
	}
}
