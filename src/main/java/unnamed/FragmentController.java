/*
 * Forwards calls to a FragmentHost. Lifecycle dispatches, state save and restore, menu events and
 * configuration changes go to the host's manager. Loader calls, menu visibility and dump go to the
 * host itself. The class keeps no state beyond the host reference and adds no checks, so the
 * caller must drive the dispatch methods in lifecycle order.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class FragmentController {

    private final FragmentHost host;

    /**
     * This is the only way to get an instance, since the constructor is private.
     */
    public static final FragmentController create(FragmentHost callbacks) {
        return new FragmentController(callbacks);
    }

    private FragmentController(FragmentHost callbacks) {
        this.host = callbacks;
    }

    /**
     * Returns host.getService(), not the host.manager object that the other methods use.
     */
    public ServiceBase getFragmentManager() {
        return host.getService();
    }

    public int getActiveFragmentCount() {
        // A null active list counts as zero.
        List<Fragment2> actives = host.manager.activeFragments;
        return actives == null ? 0 : actives.size();
    }

    /**
     * Appends the active fragments to the given list, so entries already in it stay. If the list
     * is null, a new one is created, sized to the current count. If the manager has no active
     * list, this returns null and leaves the argument untouched.
     */
    public List<Fragment2> getActiveFragments(List<Fragment2> actives) {
        if (host.manager.activeFragments == null) {
            return null;
        }
        if (actives == null) {
            actives = new ArrayList<>(getActiveFragmentCount());
        }
        actives.addAll(host.manager.activeFragments);
        return actives;
    }

    public void attachHost(Fragment2 parent) {
        host.manager.attachHost(host, host, parent);
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return host.manager.onCreateView(parent, name, context, attrs);
    }

    public void dispatchCreate() {
        host.manager.dispatchCreate();
    }

    public Parcelable saveAllState() {
        return host.manager.saveAllState();
    }

    public void restoreAllState(Parcelable state, List<Fragment2> nonConfigList) {
        host.manager.restoreAllState(state, nonConfigList);
    }

    /**
     * Returns the manager's getActiveFragments() result as it comes, without the copy into a list
     * that getActiveFragments(List) makes.
     */
    public List<Fragment2> retainNonConfigurationState() {
        return host.manager.getActiveFragments();
    }

    public void dispatchStart() {
        host.manager.dispatchStart();
    }

    public void dispatchResume() {
        host.manager.dispatchResume();
    }

    public void dispatchPause() {
        host.manager.dispatchPause();
    }

    public void dispatchStop() {
        host.manager.dispatchStop();
    }

    public void dispatchDestroyView() {
        host.manager.dispatchDestroyView();
    }

    public void dispatchDestroy() {
        host.manager.dispatchDestroy();
    }

    public void dispatchLowMemory() {
        host.manager.dispatchLowMemory();
    }

    public void dispatchNoteStateNotSaved() {
        host.manager.dispatchNoteStateNotSaved();
    }

    public void dispatchReallyStop() {
        host.manager.dispatchReallyStop();
    }

    public boolean execPendingActions() {
        return host.manager.execPendingActions();
    }

    /**
     * Loader calls go to the host directly, not to its manager.
     */
    public void doLoaderStart() {
        host.doLoaderStart();
    }

    public void doLoaderRetain() {
        host.doLoaderRetain();
    }

    public void doLoaderDestroy() {
        host.doLoaderDestroy();
    }

    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return host.manager.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return host.manager.onPrepareOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return host.manager.onOptionsItemSelected(item);
    }

    public boolean onContextItemSelected(MenuItem item) {
        return host.manager.onContextItemSelected(item);
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        host.manager.dispatchOptionsMenuClosed(menu);
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        host.manager.dispatchConfigurationChanged(newConfig);
    }

    /**
     * Menu visibility is set on the host rather than forwarded to the manager.
     */
    public void setMenuVisibility(boolean menuVisible) {
        host.setMenuVisibility(menuVisible);
    }

    public LoaderManager getLoaderManager() {
        return host.getLoaderManager();
    }

    public void setLoaderManager(LoaderManager loaderManager) {
        host.setLoaderManager(loaderManager);
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        host.dump(prefix, fd, writer, args);
    }
}
