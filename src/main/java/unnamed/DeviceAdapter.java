/*
 * Adapter that draws each DeviceItem as a row with its name and icon, colouring the name to show
 * whether the device is selected. getView reuses recycled rows through a DeviceViewHolder stored
 * in the row's tag, so the findViewById lookups run only when a row is first inflated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class DeviceAdapter extends ArrayAdapter {

	final Activity activity;

	private List items = null;

	public DeviceAdapter(Activity activity, Context context, List items) {
		super(context, LayoutIds.listview_profile, items);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder holder;

		if (convertView == null) {
			// Rows are inflated from listview_bluetooth, not from the listview_profile layout
			// passed to the superclass, so only this layout's ids are looked up.
			convertView = LayoutInflater.from(getContext()).inflate(
					LayoutIds.listview_bluetooth, parent, false);
			holder = new DeviceViewHolder();
			holder.name = (TextView) convertView
					.findViewById(WidgetIds.tvName);
			holder.icon = (ImageView) convertView
					.findViewById(WidgetIds.ivImage);
			convertView.setTag(holder);
		} else {
			holder = (DeviceViewHolder) convertView.getTag();
		}

		if (((DeviceItem) items.get(position)).selected) {
			holder.name.setTextColor(activity.getResources().getColor(
					ColorResources.jusp));

		} else {
			holder.name.setTextColor(activity.getResources().getColor(
					ColorResources.grey_dark));
		}

		holder.name.setText(DeviceItem.getName((DeviceItem) items.get(position)));
		holder.icon.setImageResource(((DeviceItem) items.get(position)).iconResId);

		return convertView;
	}
}
