/*
 * Item click handler for the category picker list that tracks one highlighted row through
 * TabActivity3's selected view and selected category, updating background colour and selected
 * state together.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.TabActivity3;

class CategorySelectionListener implements AdapterView.OnItemClickListener {

	final ShowListAnimationListener owner;
	
	CategorySelectionListener(ShowListAnimationListener owner) {

		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int index,
			long row) {

		// No row is selected yet, so the tapped row is highlighted and stored together with its
		// category.
		if (TabActivity3.getSelectedView(owner.activity) == null) {
			
			view.setBackgroundColor(owner.activity.getResources().getColor(ColorIds.grey_level2));
			view.setSelected(true);
			TabActivity3.setSelectedView(owner.activity, view);
			TabActivity3.setSelectedCategory(TabActivity3.getCategoryList(owner.activity).get(index));
		} else {
			
			// Tapping the selected row again restores its background and clears both the stored
			// view and the stored category.
			if (TabActivity3.getSelectedView(owner.activity) == view) {
				
				view.setBackgroundColor(owner.activity.getResources().getColor(ColorIds.dialog_background));
				view.setSelected(false);
				TabActivity3.setSelectedView(owner.activity, null);
				TabActivity3.setSelectedCategory(null);
			} else {
				
				// Another row was selected: its old background is restored, then the tapped row is
				// highlighted and stored; for example, tapping row 2 while row 0 is selected moves
				// the selection to row 2.
				TabActivity3.getSelectedView(owner.activity).setBackgroundColor(owner.activity.getResources().getColor(ColorIds.dialog_background));
				view.setBackgroundColor(owner.activity.getResources().getColor(ColorIds.grey_level2));
				view.setSelected(true);
				TabActivity3.setSelectedView(owner.activity, view);
				TabActivity3.setSelectedCategory(TabActivity3.getCategoryList(owner.activity).get(index));
			}
		}
	}
}
