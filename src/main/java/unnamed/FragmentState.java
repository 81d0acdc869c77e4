/*
 * Captures a Fragment2's class name, index, container and fragment ids, tag, flags and arguments
 * so they can be written to a Parcel and later rebuilt. One constructor copies from a live
 * fragment; the other reads a Parcel in the same field order writeToParcel uses. instantiate
 * creates the fragment through the host's context, copies the saved fields back into it, and
 * caches the result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

final class FragmentState implements Parcelable {

    /**
     * The Parcelable framework looks up this static CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new FragmentStateCreator();
    final boolean fromLayout;
    final int containerId;
    final int fragmentId;
    final String tag;
    final boolean retainInstance;
    final boolean detached;
    final Bundle arguments;
    final String className;
    final int index;
    /**
     * Cached result of instantiate; once set, later calls return it without creating another
     * fragment.
     */
    Fragment2 fragment;
    /**
     * Only the Parcel constructor fills this; the fragment-based constructor leaves it null.
     */
    Bundle savedState;

    public FragmentState(Fragment2 fragment) {
        className = fragment.getClass().getName();
        index = fragment.index;
        fromLayout = fragment.fromLayout;
        containerId = fragment.containerId;
        fragmentId = fragment.fragmentId;
        tag = fragment.tag;
        retainInstance = fragment.retainInstance;
        detached = fragment.detached;
        arguments = fragment.arguments;
    }

    /**
     * Reads must stay in writeToParcel's order; booleans come back as true for any nonzero int.
     */
    public FragmentState(Parcel parcel) {
        className = parcel.readString();
        index = parcel.readInt();
        fromLayout = parcel.readInt() != 0;
        containerId = parcel.readInt();
        fragmentId = parcel.readInt();
        tag = parcel.readString();
        retainInstance = parcel.readInt() != 0;
        detached = parcel.readInt() != 0;
        arguments = parcel.readBundle();
        savedState = parcel.readBundle();
    }

    public Fragment2 instantiate(FragmentHost host, Fragment2 parent) {
        if (fragment != null) {
            return fragment;
        }
        Context context = host.getContext();
        if (arguments != null) {
            // Class loaders are set on the bundles so Parcelables inside them are resolved with
            // the app's classes.
            arguments.setClassLoader(context.getClassLoader());
        }
        fragment = Fragment2.instantiate(context, className, arguments);
        if (savedState != null) {
            savedState.setClassLoader(context.getClassLoader());
            fragment.savedFragmentState = savedState;
        }
        fragment.setIndex(index, parent);
        fragment.fromLayout = fromLayout;
        fragment.restored = true;
        fragment.containerId = containerId;
        fragment.fragmentId = fragmentId;
        fragment.tag = tag;
        fragment.retainInstance = retainInstance;
        fragment.detached = detached;
        // The new fragment is bound to the host's fragment manager.
        fragment.fragmentManager = host.fragmentManager;
        if (FragmentManagerCore.DEBUG) {
            Log.v("FragmentManager", (new StringBuilder()).append("Instantiated fragment ").append(fragment).toString());
        }
        return fragment;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeInt(index);
        // Booleans are written as 1 or 0.
        dest.writeInt(fromLayout ? 1 : 0);
        dest.writeInt(containerId);
        dest.writeInt(fragmentId);
        dest.writeString(tag);
        dest.writeInt(retainInstance ? 1 : 0);
        dest.writeInt(detached ? 1 : 0);
        dest.writeBundle(arguments);
        dest.writeBundle(savedState);
    }
}
