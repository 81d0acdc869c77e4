package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * Moves a view as an AbsListView scrolls: up out of sight for a view on top (displacement 0),
 * down for one at the bottom (1).
 */
class AbsListTracker extends ScrollTranslator implements AbsListView.OnScrollListener {

	private final AbsListView listView;
	private final int displacement;

	AbsListTracker(AbsListView listView, View view, int displacement, int scrollStrategy) {
		super(view, scrollStrategy);
		this.listView = listView;
		this.displacement = displacement;
	}

	/** How far the list has scrolled, in pixels; the row heights come from HeaderListAdapter. */
	@Override
	protected int getOffset() {
		View first = listView.getChildAt(0);
		if (first == null) {
			return 0;
		}
		int above = 0;
		if (listView.getAdapter() instanceof HeaderListAdapter) {
			above = ((HeaderListAdapter) listView.getAdapter()).getItemOffset(listView.getFirstVisiblePosition());
		}
		return above + listView.getPaddingTop() - first.getTop();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int translation = translationCalculator.computeTranslation(-getOffset(), this.view.getHeight());
		translateView(displacement == 0 ? translation : -translation);
	}
}
