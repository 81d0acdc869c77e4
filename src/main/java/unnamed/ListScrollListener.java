/*
 * Keeps a drag on a DynamicListView working while the list scrolls. Each onScroll compares the
 * first visible index and the end index with those of the previous call. A change during an active
 * drag refreshes the dragged item's neighbours and checks for a swap. Scroll state changes are
 * passed to the list, and when scrolling goes idle the listener either continues auto-scroll or
 * completes a pending release.
 */
package unnamed;

import android.widget.AbsListView;

import com.dravitro.smartphone.DragNDrop.DynamicListView;

public class ListScrollListener implements AbsListView.OnScrollListener {

	private int previousFirstVisibleItem;
	private int previousVisibleItemCount;
	private int visibleItemCount;
	private int firstVisibleItem;
	private int scrollState;
	
	final DynamicListView listView;

	
	public ListScrollListener(DynamicListView ls) {
		
		this.listView = ls;
		// -1 means no scroll has been seen yet; the first onScroll replaces it with the current
		// values, so that call reports no change.
		this.previousFirstVisibleItem = -1;
		this.previousVisibleItemCount = -1;
		
	}
	

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		previousFirstVisibleItem = previousFirstVisibleItem == -1 ? this.firstVisibleItem : previousFirstVisibleItem;
		previousVisibleItemCount = previousVisibleItemCount == -1 ? this.visibleItemCount : previousVisibleItemCount;
		
		onFirstItemChanged();
		onLastItemChanged();
		
		// These are stored only after both checks, so each check compares against the previous
		// callback.
		previousFirstVisibleItem = this.firstVisibleItem;
		previousVisibleItemCount = this.visibleItemCount;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		this.scrollState = scrollState;
		DynamicListView.setScrollState(listView, this.scrollState);
		handleScrollStateIdle();
		
	}

	private void handleScrollStateIdle() {

		// Arriviamo che ci sono elementi
		if (visibleItemCount > 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

			// Se sto scrollando
			if(DynamicListView.isDragging(listView) && DynamicListView.isAutoScrolling(listView)) DynamicListView.updateAutoScroll(listView);
			else if(DynamicListView.isReleasePending(listView)) DynamicListView.finishDrag(listView);
			
		}
		
	}

	public void onFirstItemChanged() {

		if ((firstVisibleItem != previousFirstVisibleItem) && DynamicListView.isDragging(listView) && DynamicListView.getDraggedId(listView) != -1L) {
			
			DynamicListView.refreshNeighborIds(listView, DynamicListView.getDraggedId(listView));
			DynamicListView.handleSwap(listView);

		}

	}

	public void onLastItemChanged() {

		// Compares one-past-last indices: first 3 with 5 visible ends at 8, and after scrolling to
		// first 4 it ends at 9, so this check fires.
		if (((firstVisibleItem + visibleItemCount) != (previousFirstVisibleItem + previousVisibleItemCount)) && DynamicListView.isDragging(listView) && DynamicListView.getDraggedId(listView) != -1L) {
	
			DynamicListView.refreshNeighborIds(listView, DynamicListView.getDraggedId(listView));
			DynamicListView.handleSwap(listView);

		}

	}

}
