/*
 * Handles a drawer row click with the same steps as NavigationDrawerFragment.selectItem, then runs
 * the Runnable action of the MenuEntry at that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class DrawerSelectionListener implements android.widget.AdapterView.OnItemClickListener {
    /**
     * The list backing the fragment's DrawerAdapter, so positions match the rows shown.
     */
    final List values;
    final NavigationDrawerFragment fragment;

    DrawerSelectionListener(NavigationDrawerFragment fragment, List values) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.selectedPosition = position;
        if(fragment.drawerList != null) {
            fragment.drawerList.setItemChecked(position, true);
        }

        if(fragment.drawerLayout != null) {
            fragment.drawerLayout.closeDrawer(fragment.drawerContainer);
        }

        // The entry's action runs last, after the drawer is closed and the callbacks have been
        // told.
        if(fragment.callbacks != null) {
            fragment.callbacks.onDrawerItemSelected(position);
        }

        ((MenuEntry)values.get(position)).action.run();
    }
}
