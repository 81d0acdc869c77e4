/*
 * Builds the rows of the device list, each showing a ListItem's label and icon, with the label
 * colored to mark the selected entry. A row is inflated only when Android passes no convertView.
 * Its views are cached in a ListItemViewHolder stored as the view's tag, so later binds skip
 * findViewById.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.smartphone.gui.DeviceActivity;

import java.util.List;

public class DeviceListAdapter extends ArrayAdapter {
				
	/**
	 * The same list handed to the superclass; getView reads ListItem objects from it by position.
	 */
	private List items = null;
	final DeviceActivity activity;
	
	public DeviceListAdapter(DeviceActivity activity, Context context, List items) {
		// The layout given to the superclass is not the one used for rows, because getView
		// inflates its own.
		super(context, LayoutIds.listview_profile, items);
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.listview_bluetooth, parent, false);
			
			viewHolder = new ListItemViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(WidgetIds.tvName);
			viewHolder.imageView = (ImageView) convertView.findViewById(WidgetIds.ivImage);
            
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ListItemViewHolder) convertView.getTag();
        }
        
        // The selected item gets the accent color and the others dark grey. Both branches set a
        // color because a recycled row keeps the color of the item it last showed.
        if (((ListItem) items.get(position)).selected) {
        	viewHolder.nameView.setTextColor(activity.getResources().getColor(ColorResources.jusp));
		}
        else {
        	viewHolder.nameView.setTextColor(activity.getResources().getColor(ColorResources.grey_dark));
		}
        
        viewHolder.nameView.setText(ListItem.getLabel(((ListItem) items.get(position))));
        viewHolder.imageView.setImageResource(((ListItem) items.get(position)).imageResId);
        
        return convertView;
	}
}
