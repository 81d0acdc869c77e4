/*
 * Forwards a drawer row click to NavigationDrawerFragment.selectItem, which records the position,
 * checks the row, closes the drawer and notifies the callbacks.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    DrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.selectItem(position);
    }
}
