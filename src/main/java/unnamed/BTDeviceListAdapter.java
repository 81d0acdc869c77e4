package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.tablet.gui.fragments.BTDeviceFragment;

import java.util.List;

/**
 * Draws PairedDeviceItem rows. items is the same list passed to ArrayAdapter, so a position
 * indexes both.
 */
public class BTDeviceListAdapter extends ArrayAdapter {

	final BTDeviceFragment fragment;
	
	private List items = null;

	public BTDeviceListAdapter(BTDeviceFragment fragment, Context context, List items) {
		super(context, Layout.listview_profile, items);
		
		this.fragment = fragment;
		
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = getContext();

		LayoutInflater vi = LayoutInflater.from(context);
		convertView = vi.inflate(Layout.listview_bluetooth, null);

		TextView name = (TextView) convertView.findViewById(ViewIds.tvName);
		ImageView image = (ImageView) convertView.findViewById(ViewIds.ivImage);	

		// The selected item shows its name in the jusp color and every other item in dark grey.
		if(((PairedDeviceItem) items.get(position)).selected) {
			name.setTextColor(fragment.getFragmentResources().getColor(ColorIds.jusp));
		}
		else {
			name.setTextColor(fragment.getFragmentResources().getColor(ColorIds.grey_dark));
		}

		name.setText(PairedDeviceItem.getName((PairedDeviceItem) items.get(position)));
		image.setImageResource(((PairedDeviceItem) items.get(position)).iconResId);

		return convertView;
	}
}
