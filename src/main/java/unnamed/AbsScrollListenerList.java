/*
 * Broadcasts each scroll event of a list to every listener added, in the order they were added.
 * Since it is an ArrayList, a listener added twice is called twice.
 */
package unnamed;

import android.widget.AbsListView;

import java.util.ArrayList;

public class AbsScrollListenerList extends ArrayList<AbsListView.OnScrollListener> implements AbsListView.OnScrollListener {
	
	public void addListener(AbsListView.OnScrollListener listener) {
		this.add(listener);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		for (AbsListView.OnScrollListener listener: this) {
			listener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		for (AbsListView.OnScrollListener listener: this) {
			listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
