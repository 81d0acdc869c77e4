/*
 * Item-click handler that forwards every click, with the same position and id, to the fragment's
 * onListItemClick. Because the parent is cast to ListView, it must only be set on a ListView.
 */
package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final ListFragment fragment;
	
	public ListFragmentItemClickListener(ListFragment fragment) {
		this.fragment = fragment;
	}
	
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        fragment.onListItemClick((ListView) parent, view, position, id);
    }
}
