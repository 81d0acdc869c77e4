package com.dravitro.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's TabHost: Robolectric's own shadow keeps the tabs in a list and never fills the
 * TabWidget or starts the tab's content. This one lets the real TabHost run, as on a tablet
 * (robolectric.properties names it and its nested shadows for the tests and the start).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Its TabSpec too, so the indicator and content that the app sets reach the real TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * A tab's activity: the system's ActivityThread is not there to launch it, so Robolectric
     * builds it (resumed, its window not attached) and the tab shows its decor view.
     */
    @Implements(LocalActivityManager.class)
    public static class RealLocalActivityManager {
        final Map<String, Activity> started = new HashMap<>();

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            Activity activity = started.get(id);
            if (activity == null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
                started.put(id, activity);
            }
            return activity.getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }
    }
}
