/*
 * Handles taps in the printer menu list by looking up the tapped position in the list given at
 * construction and running that entry's action on the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class PrinterItemClickListener implements AdapterView.OnItemClickListener
{
	final AdvancedSettingsFragment fragment;
	final List                     items;

	PrinterItemClickListener(AdvancedSettingsFragment fragment, List items)
	{
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView parent, final View view, int position, long id)
	{
		// Every element of items must be a PrinterMenuItem, or this cast throws
		// ClassCastException.
		final PrinterMenuItem item = (PrinterMenuItem) items.get(position);
		item.action.run();
	}
}
