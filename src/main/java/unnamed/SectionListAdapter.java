package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A list adapter in sections: each section shows a header row (when enabled), then its rows.
 * Subclasses give the sections and their views; a tap on a row arrives as (section, position).
 */
public abstract class SectionListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract Object getItem(int section, int position);

	public abstract View getItemView(int section, int position, View view, ViewGroup viewGroup);

	public abstract View getSectionHeaderView(int section, View view, ViewGroup viewGroup);

	public boolean isSectionHeaderEnabled(int section) {
		return false;
	}

	public int getSectionHeaderViewTypeCount() {
		return 1;
	}

	public int getSectionHeaderViewType(int section) {
		return 0;
	}

	public void onItemClick(AdapterView adapterView, View view, int section, int position, long id) {
	}

	/** Section and position (-1 for the header) of a flat list position. */
	private int[] locate(int flat) {
		for (int section = 0; section < getSectionCount(); section++) {
			if (isSectionHeaderEnabled(section)) {
				if (flat == 0) return new int[] { section, -1 };
				flat--;
			}
			int rows = getCountForSection(section);
			if (flat < rows) return new int[] { section, flat };
			flat -= rows;
		}
		throw new IndexOutOfBoundsException();
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			count += getCountForSection(section) + (isSectionHeaderEnabled(section) ? 1 : 0);
		}
		return count;
	}

	@Override
	public Object getItem(int flat) {
		int[] at = locate(flat);
		return at[1] < 0 ? null : getItem(at[0], at[1]);
	}

	@Override
	public long getItemId(int flat) {
		return flat;
	}

	@Override
	public int getViewTypeCount() {
		return getSectionHeaderViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int flat) {
		int[] at = locate(flat);
		return at[1] < 0 ? getSectionHeaderViewType(at[0]) : getSectionHeaderViewTypeCount();
	}

	@Override
	public boolean isEnabled(int flat) {
		return locate(flat)[1] >= 0;
	}

	@Override
	public View getView(int flat, View view, ViewGroup viewGroup) {
		int[] at = locate(flat);
		return at[1] < 0 ? getSectionHeaderView(at[0], view, viewGroup) : getItemView(at[0], at[1], view, viewGroup);
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int flat, long id) {
		int[] at = locate(flat);
		if (at[1] >= 0) onItemClick(adapterView, view, at[0], at[1], id);
	}
}
