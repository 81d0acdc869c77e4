/*
 * Runs once, just before the next draw, to set up a fragment transition. It removes itself from
 * the view tree observer, renames the scene's shared views according to nameOverrides, then points
 * the transition at the remaining transition views plus the epicenter view. The maps and list are
 * filled in place, so the caller sees the collected views.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class SharedElementPreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener {

    final View sourceView;
    final Transition transition;
    final View epicenterView;
    final FragmentSceneProvider fragmentHost;
    final Map nameOverrides;
    final Map sharedElements;
    final ArrayList sharedViews;

    SharedElementPreDrawListener(View view, Transition transition1, View view1, FragmentSceneProvider fragmentsceneprovider, Map map, Map map1, ArrayList arraylist) {
        super();
        sourceView = view;
        transition = transition1;
        epicenterView = view1;
        fragmentHost = fragmentsceneprovider;
        nameOverrides = map;
        sharedElements = map1;
        sharedViews = arraylist;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters itself first, so the setup runs for a single frame only.
        sourceView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The epicenter view is taken out of the targets here and added back after the scene views
        // are gathered, so it ends up as a target exactly once.
        if (transition != null)
            transition.removeTarget(epicenterView);
        View view = fragmentHost.getSceneView();
        if (view != null) {
            // Each entry's value is a transition name found in the scene and its key is the name
            // to give that view. Collected views whose names are not override values are
            // discarded, and override names with no matching view are skipped.
            if (!nameOverrides.isEmpty()) {
                TransitionHelper.collectNamedViews(sharedElements, view);
                sharedElements.keySet().retainAll(nameOverrides.values());
                for (java.util.Map.Entry entry : (Set<java.util.Map.Entry>) nameOverrides.entrySet()) {
                    String s = (String) entry.getValue();
                    View view1 = (View) sharedElements.get(s);
                    if (view1 != null)
                        view1.setTransitionName((String) entry.getKey());
                }

            }
            if (transition != null) {
                TransitionHelper.collectTransitionViews(sharedViews, view);
                // Views already handled as shared elements are not targeted again by this
                // transition.
                sharedViews.removeAll(sharedElements.values());
                sharedViews.add(epicenterView);
                TransitionHelper.addTargets(transition, sharedViews);
            }
        }
        return true;
    }
}
