/*
 * DrawerCallbacks whose selection hook does nothing, so NavigationDrawerFragment has a non-null
 * callback while attached.
 */
package unnamed;

class NoopDrawerCallbacks implements DrawerCallbacks {
    final NavigationDrawerFragment fragment;

    NoopDrawerCallbacks(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerItemSelected(int position) {
    }
}
