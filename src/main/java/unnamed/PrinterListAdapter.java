/*
 * Draws each PrinterMenuItem of the list as a row showing its title text and its icon resource.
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

class PrinterListAdapter extends ArrayAdapter
{
	private List items = null;

	public PrinterListAdapter(Context context, List items)
	{
		super(context, Layout.menu_settings_printer_row, items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is not reused, so each call inflates a new row. Passing parent with
		// attachToRoot false gives the row the parent's layout params without adding it to the
		// parent.
		View itemView = LayoutInflater.from(getContext()).inflate(Layout.menu_settings_printer_row, parent, false);
		TextView titleItem = (TextView) itemView.findViewById(ViewIds.tvSettings_title);
		ImageView iconItem = (ImageView) itemView.findViewById(ViewIds.ivSettings_image);

		// Elements must be PrinterMenuItem, as in the click listener, or the cast fails.
		titleItem.setText(((PrinterMenuItem) items.get(position)).getTitle());
		iconItem.setImageResource(((PrinterMenuItem) items.get(position)).getIconRes());

		return itemView;
	}

}
