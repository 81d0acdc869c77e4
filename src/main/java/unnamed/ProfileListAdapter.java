/*
 * Renders each ProfileItem as a row with an icon, a title and an optional value. It keeps a
 * ProfileViewHolder in each row's tag so that recycled rows skip the view lookups. getView reads
 * items by position from the same list that is handed to ArrayAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ProfileListAdapter extends ArrayAdapter {
	
	private List items = null;

	public ProfileListAdapter(final Context context, final List items) {
		// getView inflates listview_profile_img, so the layout passed here matters only to
		// ArrayAdapter paths that getView does not replace.
		super(context, LayoutIds.listview_profile, items);
		this.items = items;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ProfileViewHolder myViewHolder;
		// A null convertView means a fresh row: inflate it without attaching it to parent, since
		// the list adds it itself, and cache its three views in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.getContext()).inflate(LayoutIds.listview_profile_img, parent,
					false);
			myViewHolder = new ProfileViewHolder();
			myViewHolder.title = (TextView) convertView.findViewById(WidgetIds.tvSettings_title);
			myViewHolder.value = (TextView) convertView.findViewById(WidgetIds.tvSettings_value);
			myViewHolder.icon = (ImageView) convertView.findViewById(WidgetIds.tvIcon);
			convertView.setTag(myViewHolder);
		} else {
			myViewHolder = (ProfileViewHolder) convertView.getTag();
		}
		myViewHolder.title.setText(((ProfileItem) this.items.get(position)).getTitle());
		myViewHolder.icon.setImageResource(((ProfileItem) this.items.get(position)).getIcon());
		if (((ProfileItem) this.items.get(position)).getValue() != null
				&& !((ProfileItem) this.items.get(position)).getValue().trim().isEmpty()) {
			// a recycled row may have had its value hidden
			myViewHolder.value.setVisibility(View.VISIBLE);
			myViewHolder.value.setText(((ProfileItem) this.items.get(position)).getValue());
		} else {
			myViewHolder.value.setVisibility(View.GONE);
		}
		return convertView;
	}
}
