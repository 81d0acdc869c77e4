/*
 * Wraps a ListAdapter and prepends headerCount blank spacer rows of a settable height. Positions
 * below headerCount are spacers, and the rest map to the wrapped adapter at position minus
 * headerCount. As getView builds each row, it records that row's vertical offset in a table, which
 * getItemOffset and getTotalHeight read. The adapter registers itself as an observer of the
 * wrapped adapter, so onChanged can grow that table when items are added. The table only holds
 * values for rows already rendered.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeaderListAdapter extends DataSetObserver implements ListAdapter {

	private final ListAdapter adapter;
	private final int headerCount;
	/**
	 * This is an unconstrained height spec, so items are measured at their natural height.
	 */
	private final int measureSpec;
	/**
	 * Holds the top offset for each position, filled lazily by getView; positions not yet rendered
	 * read 0.
	 */
	private int[] itemOffsets;
	private int headerHeight;
	private int dividerHeight;
	
	public HeaderListAdapter(ListAdapter adapter, int headerCount) {
		this.adapter = adapter;
		this.headerCount = headerCount;
		this.measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// getCount reads adapter and headerCount, so both must be assigned first.
		this.itemOffsets = new int[this.getCount()];
		this.adapter.registerDataSetObserver(this);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return this.adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return (position < headerCount) || this.adapter.isEnabled(position - headerCount);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		this.adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		this.adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return this.adapter.getCount() + headerCount;
	}

	@Override
	public Object getItem(int position) {
		return position < headerCount ? null : this.adapter.getItem(position - headerCount);
	}

	@Override
	public long getItemId(int position) {
		return position < headerCount ? 0 : this.adapter.getItemId(position - headerCount);
	}

	@Override
	public boolean hasStableIds() {
		return this.adapter.hasStableIds();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int measuredHeight;
		if (position < headerCount) {
			if (convertView == null) {
				convertView = new View(parent.getContext());
			}
			
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.headerHeight));
			measuredHeight = this.headerHeight;
		} else {
			convertView = this.adapter.getView(position - headerCount, convertView, parent);
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Width is capped at the parent width divided by headerCount, the same count used as
			// the row stride below.
			convertView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() / this.headerCount, View.MeasureSpec.AT_MOST), this.measureSpec);
			measuredHeight = convertView.getMeasuredHeight();
		}
		
		if (headerCount + position < itemOffsets.length) {
			// Position p + headerCount is the row below p, so headerCount acts as the column
			// count. With 2 spacers of height 100 and a divider of 4, entries 2 and 3 become 104,
			// and a 50-pixel item at position 2 sets entry 4 to 158.
			itemOffsets[headerCount + position] = itemOffsets[position] + measuredHeight + dividerHeight;
		}
		
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Spacers get the type one past the wrapped adapter's last type, which is why
		// getViewTypeCount adds 1.
		return position < headerCount ? adapter.getViewTypeCount() : adapter.getItemViewType(position - headerCount);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount() + 1;
	}

	@Override
	public boolean isEmpty() {
		return this.adapter.isEmpty();
	}
	
	public int getItemOffset(int position) {
		if (position >= itemOffsets.length) {
			return 0;
		} else {
			return itemOffsets[position];
		}
	}
	
	public int getTotalHeight() {
		if (this.isEmpty()) {
			return 0;
		} else {
			List<Integer> values = new ArrayList<Integer>(itemOffsets.length);
			for(int offset: itemOffsets) {
				values.add(offset);
			}
			
			return Collections.max(values);
		}
	}

	@Override
	public void onChanged() {
		super.onChanged();
		// The table grows to the new count plus headerCount and keeps earlier offsets; it never
		// shrinks.
		if (adapter.getCount() >= itemOffsets.length) {
			int[] temp = new int[adapter.getCount() + this.headerCount];
			System.arraycopy(itemOffsets, 0, temp, 0, Math.min(itemOffsets.length, temp.length));
			itemOffsets = temp;
		}
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	public void setDividerHeight(int dividerHeight) {
		this.dividerHeight = dividerHeight;
	}
}
