/*
 * Adapts a FragmentActivity to the FragmentHost callbacks so fragment code can query and drive its
 * hosting activity. Each override either reads the activity's window, views or finishing state, or
 * forwards its arguments to an activity method. The activity passed to the constructor goes to the
 * superclass and is also kept in a field, and every callback uses that same instance.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class ActivityHostCallbacks extends FragmentHost {
    final FragmentActivity activity;
    public ActivityHostCallbacks(FragmentActivity context) {
        super(context);
        activity = context;
    }
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        activity.dump(prefix, fd, writer, args);
    }
    @Override
    public boolean isHostAlive(Fragment2 fragment) {
        // The fragment argument is ignored; for any fragment, the host counts as alive until the
        // activity starts finishing.
        return !activity.isFinishing();
    }
    @Override
    public LayoutInflater createInflater() {
        // Returns a copy of the activity's inflater, bound to the activity as its context.
        final LayoutInflater result = activity.getLayoutInflater().cloneInContext(activity);
        return result;
    }
    @Override
    public void finishHost() {
        activity.d();
    }
    @Override
    public void startActivityFromFragment(Fragment2 fragment, Intent intent, int requestCode) {
        activity.a(fragment, intent, requestCode);
    }
    @Override
    public boolean hasWindow() {
        return !(activity.getWindow() == null);
    }
    @Override
    public int getWindowAnimations() {
        final Window w = activity.getWindow();
        // With no window, 0 is returned in place of the window's animation resource.
        return (w == null) ? 0 : w.getAttributes().windowAnimations;
    }
    @Override
    public void invalidateFragment(Fragment2 fragment) {
        activity.a(fragment);
    }
    @Override
    public View findViewById(int i) {
        return activity.findViewById(i);
    }
    @Override
    public boolean hasDecorView() {
        final Window w = activity.getWindow();
        return (w != null && w.peekDecorView() != null);
    }
}
