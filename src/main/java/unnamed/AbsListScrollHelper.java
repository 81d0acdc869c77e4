/*
 * Adapts an AbsListView for scroll tracking. The constructor puts a fan-out AbsScrollListenerList
 * in the list's single scroll-listener slot and takes both item-click slots. Each tracker made by
 * createTracker joins that fan-out, so it sees every scroll event. Item clicks reach the client
 * listeners with the position shifted down by one row of leading entries.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

public class AbsListScrollHelper extends ScrollHelper implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private final AbsListView listView;
	/**
	 * Every tracker and client scroll listener is kept here, since the list itself accepts only
	 * one OnScrollListener.
	 */
	private final AbsScrollListenerList scrollListeners = new AbsScrollListenerList();
	private AdapterView.OnItemClickListener itemClickListener;
	private AdapterView.OnItemLongClickListener itemLongClickListener;
	
	public AbsListScrollHelper(AbsListView listView) {
		this.listView = listView;
		listView.setOnScrollListener(scrollListeners);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}
	
	@Override
	public ScrollTranslator createTracker(View view, int displacement) {
		return this.createTracker(view, displacement, 0);
	}

	@Override
	public ScrollTranslator createTracker(View view, int displacement, int scrollStrategy) {
		final AbsListTracker tracker = new AbsListTracker(listView, view, displacement, scrollStrategy);
		scrollListeners.addListener(tracker);
		
		return tracker;
	}
	
	public void addOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListeners.addListener(listener);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}
	
	/**
	 * Clients must register here, because the constructor took the list's own long-click slot.
	 */
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
		this.itemLongClickListener = onItemLongClickListener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.itemClickListener != null) {
			// One row is subtracted. A ListView at position 3 reports 2, and a GridView with 3
			// columns at position 5 reports 2. Any other AdapterView passes the position
			// unchanged.
			itemClickListener.onItemClick(parent, view, position - this.getColumnCount(parent), id);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.itemLongClickListener != null) {
			itemLongClickListener.onItemLongClick(parent, view, position - this.getColumnCount(parent), id);
		}
		// The client's return value is dropped, so the list always receives false.
		return false;
	}
	
	private int getColumnCount(AdapterView parent) {
		return parent instanceof ListView ? 1 : (parent instanceof GridView ? ((GridView)parent).getNumColumns() : 0); 
	}
}
