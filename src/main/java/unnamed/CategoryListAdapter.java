package unnamed;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity3;

import java.util.List;

/**
 * The library's category list: one row with each category's name.
 */
public class CategoryListAdapter extends ArrayAdapter {
	final TabActivity3 activity;
	final int resource;

	public CategoryListAdapter(TabActivity3 activity, int resource, List categories, List products) {
		super(activity, resource, categories);
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(resource, parent, false);
		}
		((TextView) convertView.findViewById(ViewIds.tvName)).setText(Html.fromHtml(((Category) getItem(position)).getName()));
		return convertView;
	}
}
