/*
 * Item click handler for the category list: it marks the tapped position as selected, opens that
 * category, shows its name as HTML in the main title, then brings the products panel forward,
 * slides it in and shows the back control.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryDescriptionClickListener implements AdapterView.OnItemClickListener {

	final TabActivity3 activity;
	
	public CategoryDescriptionClickListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long row) {
		
		TabActivity3.selectCategoryIndex(activity, position);
		TabActivity3.openCategory(TabActivity3.getCategoryList(activity).get(position));
		activity.mainTitle.setText(Html.fromHtml(TabActivity3.getCategoryList(activity).get(position).getName()));
		activity.rlProducts.bringToFront();
		activity.rlProducts.startAnimation(activity.slideIn);
		activity.rlBack.setVisibility(View.VISIBLE);
	}
}
