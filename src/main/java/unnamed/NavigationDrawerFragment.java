/*
 * Hosts the navigation drawer list and tracks which row is selected. onAttach installs
 * NoopDrawerCallbacks, onCreate restores the saved position and applies it, and onCreateView
 * builds the ListView with a DrawerAdapter and checks that row. Clicks and selectItem follow one
 * routine: store the position, check the row, close the drawer if present, then tell the
 * callbacks. The position is saved under "selected_navigation_drawer_position" so it survives
 * recreation.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {
    DrawerCallbacks callbacks;
    private ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    ListView drawerList;
    View drawerContainer;
    /**
     * Defaults to 0, so a fresh fragment starts with the first row selected.
     */
    int selectedPosition;
    private boolean restoredState;
    private boolean learned;
    DrawerAdapter adapter;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        this.learned = prefs.getBoolean("navigation_drawer_learned", false);
        if(savedInstanceState != null) {
            this.selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            this.restoredState = true;
        }

        // This runs before onCreateView, so drawerList is still null and only the stored position
        // and the callback take effect; onAttach has already set callbacks.
        this.selectItem(this.selectedPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a ListView, because it is cast and returned as the whole
        // fragment view.
        this.drawerList = (ListView)inflater.inflate(LayoutIds.fragment_navigation_drawer, container, false);
        this.drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        // Starts empty; the same list goes to the adapter and to DrawerSelectionListener, so row
        // positions and actions line up.
        List values = new ArrayList();
        this.adapter = new DrawerAdapter(this.getActivity(), values);
        this.drawerList.setAdapter(this.adapter);
        this.drawerList.setItemChecked(this.selectedPosition, true);
        // A ListView keeps one item click listener, so this one replaces the
        // DrawerItemClickListener set above and handles the clicks.
        this.drawerList.setOnItemClickListener(new DrawerSelectionListener(this, values));
        return this.drawerList;
    }

    /**
     * Each view reference is null-checked because onCreate also calls this before any view exists.
     */
    final void selectItem(int position) {
        this.selectedPosition = position;
        if(this.drawerList != null) {
            this.drawerList.setItemChecked(position, true);
        }

        if(this.drawerLayout != null) {
            this.drawerLayout.closeDrawer(this.drawerContainer);
        }

        if(this.callbacks != null) {
            this.callbacks.onDrawerItemSelected(position);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callbacks = (DrawerCallbacks) new NoopDrawerCallbacks(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", this.selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at a menu item; the default handling runs only
        // if the toggle is absent or declines it.
        return this.drawerToggle != null && this.drawerToggle.onOptionsItemSelected(item)?true:super.onOptionsItemSelected(item);
    }
}
