package unnamed;

/**
 * Told of each row that NavigationDrawerFragment selects.
 */
interface DrawerCallbacks {
    void onDrawerItemSelected(int position);
}
