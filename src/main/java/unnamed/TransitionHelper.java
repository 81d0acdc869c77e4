/*
 * Builds and combines android.transition effects for fragment changes. Every public method takes
 * transitions as Object and casts them to Transition or TransitionSet, so a wrong type throws
 * ClassCastException. Callers clone or wrap transitions, merge the enter, exit and shared-element
 * ones with mergeTransitions, and point them at views. Target lists come from walking the view
 * tree and are pushed in by addTargets, which descends through sets and fills only leaf
 * transitions with no targets and no id, name or type restrictions; removeTargets strips a leaf
 * only when its targets have the list's size and contain all its views. Some steps are deferred to
 * pre-draw listeners registered on the container.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TransitionHelper {

    public static String getViewTransitionName(View sharedElement)
    {
        return sharedElement.getTransitionName();
    }

    public static Object cloneTransition(Object transition)
    {
        // Null passes through unchanged; otherwise a clone is returned and the passed transition
        // itself is not altered.
        if (transition != null)
        {
            transition = ((Transition) transition).clone();
        }
        return transition;
    }

    /**
     * Mutates the caller's sharedElementTargets list. Example: collected views [a, b, c], with b
     * among regularElements' values, leave [a, c]; the whole target w is then appended, and [a, c,
     * w] goes into the transition via addTargets. If only b had been collected, the list empties
     * and null is returned.
     */
    public static Object filterTransitionTargets(Object transition, View nonExistentView, ArrayList sharedElementTargets, Map<String, View> regularElements, View wholeTransitionTarget)
    {
        if (transition != null)
        {
            // collect the visible views below nonExistentView
            collectTransitionViews(sharedElementTargets, nonExistentView);
            // drop the views that are already mapped by name
            if (regularElements != null)
            {
                sharedElementTargets.removeAll(regularElements.values());
            }
            if (sharedElementTargets.isEmpty())
            {
                // nothing left to animate
                transition = null;
            }
            else
            {
                // w is appended only after the emptiness check, so it alone never keeps a
                // transition alive.
                sharedElementTargets.add(wholeTransitionTarget);

                addTargets((Transition) transition, sharedElementTargets);
            }
        }
        return transition;
    }

    /**
     * Passing exclude as false takes a previously excluded view back out of the exclusion list.
     */
    public static void excludeTargetView(Object transition, View target, boolean exclude)
    {
        ((Transition) transition).excludeTarget(target, exclude);
    }

    public static void beginTransition(ViewGroup target, Object transition)
    {
        // Changes made to target's hierarchy before the next frame are animated with this
        // transition; a null transition falls back to the framework default.
        android.transition.TransitionManager.beginDelayedTransition(target, (Transition) transition);
    }

    /**
     * The source's screen bounds are measured once, at this call, and passed to
     * EpicenterRectCallback.
     */
    public static void setEpicenterFromView(Object transition, View source)
    {
        ((Transition) transition).setEpicenterCallback(new EpicenterRectCallback(getViewBoundsOnScreen(source)));
    }

    public static Object wrapInTransitionSet(Object transition)
    {
        // Wraps a single transition in a new TransitionSet, the type assignSharedTargets needs;
        // null stays null.
        return transition != null ? new TransitionSet().addTransition((Transition) transition) : null;
    }

    /**
     * Nothing happens when both transitions are null. The enter transition gets containerView as a
     * target. The shared-element transition, which must be a TransitionSet, is retargeted by
     * assignSharedTargets, which also clears and refills nonSharedElementTargets. Target setup
     * comes before the pre-draw listener is registered, and the epicenter callback is set even
     * with no fragmentSceneProvider.
     */
    public static void setupEnterTransition(Object incomingFragmentTransition, Object sharedElementsTransition, View container, FragmentSceneProvider fragmentSceneProvider, View containerView, EpicenterProvider epicenterProvider, Map<String, View> namedViews, ArrayList<View> regularElements, Map<String, View> targetElements, Map<String, View> elementTargetMap, ArrayList<View> nonSharedElementTargets)
    {
        if ((incomingFragmentTransition != null || sharedElementsTransition != null))
        {
            Transition enterFragmentTransition = (Transition) incomingFragmentTransition;

            if (enterFragmentTransition != null)
            {
                enterFragmentTransition.addTarget(containerView);
            }

            if (sharedElementsTransition != null)
            {
                assignSharedTargets(sharedElementsTransition, containerView, targetElements, nonSharedElementTargets);
            }

            if (fragmentSceneProvider != null)
            {
                // the remaining setup runs once the container is about to be drawn
                SharedElementPreDrawListener sharedElementPreDrawListener = new SharedElementPreDrawListener(
                        container, enterFragmentTransition, containerView,
                        fragmentSceneProvider, namedViews, elementTargetMap, regularElements);
                container.getViewTreeObserver().addOnPreDrawListener(sharedElementPreDrawListener);
            }
            // Only a non-null enter transition gets an epicenter from epicenterProvider; the
            // shared-element transition gets none here.
            setEpicenterCallbackFor(enterFragmentTransition, epicenterProvider);
        }
    }

    /**
     * Example with enter E, exit X and shared S: overlap true gives one set running E, X and S
     * together. Overlap false gives a set that runs S alongside a sequence of X then E.
     */
    public static Object mergeTransitions(Object transitionOne, Object transitionTwo, Object exitingTransition, boolean overlapSharedElementTransition)
    {
        Transition finalTransition = null;
        Transition mergedEnterTransition = (Transition) transitionOne;
        Transition mergedExitTransition = (Transition) transitionTwo;
        Transition sharedElementsTransition = (Transition) exitingTransition;
        // Whenever enter or exit is null this branch is taken; with all three null the result is
        // an empty TransitionSet rather than null.
        if (mergedEnterTransition == null || mergedExitTransition == null || overlapSharedElementTransition)
        {
            // Merge exit, enter and shared element transitions and run them together
            TransitionSet transitions = new TransitionSet();
            if (mergedEnterTransition != null)
            {
                transitions.addTransition(mergedEnterTransition);
            }
            if (mergedExitTransition != null)
            {
                transitions.addTransition(mergedExitTransition);
            }
            if (sharedElementsTransition != null)
            {
                transitions.addTransition(sharedElementsTransition);
            }
            finalTransition = transitions;
        }
        else
        {
            // run the exit transition first, then the enter transition
            if ((mergedExitTransition != null) && (mergedEnterTransition != null))
            {
                finalTransition = new TransitionSet().addTransition(mergedExitTransition).addTransition(mergedEnterTransition).setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            }
            else if (mergedExitTransition != null)
            {
                finalTransition = mergedExitTransition;
            }
            else if (mergedEnterTransition != null)
            {
                finalTransition = mergedEnterTransition;
            }
            if (sharedElementsTransition != null)
            {
                // group the shared element transition with the result
                TransitionSet transitions = new TransitionSet();
                if (finalTransition != null)
                {
                    transitions.addTransition(finalTransition);
                }
                transitions.addTransition(sharedElementsTransition);
                finalTransition = transitions;
            }
        }
        return finalTransition;
    }

    public static void assignSharedTargets(Object transitionObject, View container, Map<String, View> sharedElementTargetNames, ArrayList<View> nonSharedTargets)
    {
        TransitionSet finalEnterTransition = (TransitionSet) transitionObject;
        // nonSharedTargets is the caller's list and ends up holding the shared views followed by
        // container.
        nonSharedTargets.clear();
        nonSharedTargets.addAll(sharedElementTargetNames.values());
        // The set's own target list is cleared and rebuilt with every shared view and all its
        // descendants. The shared views plus container then go to leaf transitions that have no
        // targets yet.
        List enterTargets = finalEnterTransition.getTargets();
        enterTargets.clear();
        for (int i = 0, size = nonSharedTargets.size(); i < size; i++)
        {
            addTransitionTarget(enterTargets, nonSharedTargets.get(i));
        }
        nonSharedTargets.add(container);
        addTargets(finalEnterTransition, nonSharedTargets);
    }

    private static void addTransitionTarget(List enterTargets, View view)
    {
        // startIndex marks where this call's additions begin; the duplicate check looks only at
        // entries before it, so a view already listed skips its whole subtree.
        int startIndex = enterTargets.size();
        if (!containsViewBefore(enterTargets, view, startIndex))
        {
            enterTargets.add(view);
            // walk the newly added views and add their direct children
            for (int i = startIndex; i < enterTargets.size(); i++)
            {
                // The loop bound grows as children are appended, so grandchildren are reached too
                // and the full subtree is added breadth-first: group G with children a and b,
                // where a holds c, yields [G, a, b, c].
                View target = (View) enterTargets.get(i);
                if (target instanceof ViewGroup)
                {
                    ViewGroup viewGroup = (ViewGroup) target;
                    int count = viewGroup.getChildCount();
                    for (int j = 0; j < count; j++)
                    {
                        View child = viewGroup.getChildAt(j);
                        if (!containsViewBefore(enterTargets, child, startIndex))
                        {
                            enterTargets.add(child);
                        }
                    }
                }
            }
        }
    }

    // identity check over the first count entries only
    private static boolean containsViewBefore(List views, View view, int count)
    {
        boolean found = false;
        for (int i = 0; i < count; i++)
        {
            if (views.get(i) == view)
            {
                found = true;
                break;
            }
        }
        return found;
    }

    private static void setEpicenterCallbackFor(Transition transition, final EpicenterProvider fragmentScene)
    {
        if (transition != null)
        {
            // A null transition is skipped; otherwise epicenter queries go through an
            // EpicenterCallbackAdapter around fragmentScene.
            transition.setEpicenterCallback(new EpicenterCallbackAdapter(fragmentScene));
        }
    }

    static Rect getViewBoundsOnScreen(View view)
    {
        Rect epicenter = new Rect();
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // A view at screen position (100, 200) that is 50 by 30 pixels gives Rect(100, 200, 150,
        // 230).
        epicenter.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        return epicenter;
    }

    private static void collectTransitionViews(ArrayList<View> transitionViews, View nvv)
    {
        // Invisible and gone views are skipped together with their whole subtree.
        if (nvv.getVisibility() == View.VISIBLE)
        {
            if (nvv instanceof ViewGroup)
            {
                final ViewGroup nvvGroup = (ViewGroup) nvv;
                // A transition group is added as one target without descending. A plain group is
                // never added itself; only its children are searched, while non-group views are
                // added directly.
                if (nvvGroup.isTransitionGroup())
                {
                    transitionViews.add(nvvGroup);
                }
                else
                {
                    for (int i = 0; i < nvvGroup.getChildCount(); i++)
                    {
                        collectTransitionViews(transitionViews, nvvGroup.getChildAt(i));
                    }
                }
            }
            else
            {
                transitionViews.add(nvv);
            }
        }
    }

    public static void collectNamedViews(Map<String, View> nameOverrides, View view)
    {
        // Walks visible views only, depth-first; each named view is put under its transition name,
        // so a later view with the same name replaces an earlier one. Unlike
        // collectTransitionViews, it also descends into transition groups and records named groups
        // themselves.
        if (view.getVisibility() == View.VISIBLE)
        {
            String transitionName = view.getTransitionName();
            if (transitionName != null)
            {
                nameOverrides.put(transitionName, view);
            }
            if (view instanceof ViewGroup)
            {
                final ViewGroup nvvGroup = (ViewGroup) view;
                for (int i = 0; i < nvvGroup.getChildCount(); i++)
                {
                    collectNamedViews(nameOverrides, nvvGroup.getChildAt(i));
                }
            }
        }
    }

    // the remaining target setup runs once the container is about to be drawn
    public static void scheduleTransitionStart(final View container, final View elementView, final Object exitTransitionObject, final ArrayList<View> exitingViews, final Object sharedElementsTransitionObject, final ArrayList<View> sharedElementTargets, final Object enterTransitionObject, final ArrayList<View> enteringViews, final Object finalTransitionObject, final ArrayList<View> nonSharedTargets, final Map<String, String> sharedElementGreatestMap)
    {
        Transition exitTransition = (Transition) exitTransitionObject;
        Transition sharedElementsTransition = (Transition) sharedElementsTransitionObject;
        Transition enterTransition = (Transition) enterTransitionObject;
        Transition finalTransition = (Transition) finalTransitionObject;
        // With no final transition nothing is scheduled and the other arguments go unused.
        if (finalTransition != null)
        {
            container.getViewTreeObserver().addOnPreDrawListener(
                    new TransitionStartPreDrawListener(container, exitTransition, exitingViews,
                            sharedElementsTransition, sharedElementTargets, enterTransition, enteringViews,
                            sharedElementGreatestMap, nonSharedTargets, finalTransition, elementView));
        }
    }

    public static void removeTargets(Object transitionObject, ArrayList<View> views)
    {
        Transition transition = (Transition) transitionObject;
        if (transition instanceof TransitionSet)
        {
            TransitionSet set = (TransitionSet) transition;
            int numTransitions = set.getTransitionCount();
            for (int i = 0; i < numTransitions; i++)
            {
                Transition child = set.getTransitionAt(i);
                removeTargets(child, views);
            }
        }
        else if (hasTargetRestrictions(transition))
        {
            // transitions targeting by id, name or type are left as they are
        }
        else
        {
            List targets = transition.getTargets();
            // A leaf is stripped only when its targets have the same size as the list and contain
            // all its views: targets [a, b] with views [b, a] are removed, while [a, b, c] with
            // views [a, b] stay.
            if (targets == null || targets.size() != views.size() || !targets.containsAll(views))
            {
                return;
            }
            for (int i = views.size() - 1; i >= 0; i--)
            {
                transition.removeTarget(views.get(i));
            }
        }
    }

    public static void addTargets(Object transitionObject, ArrayList<View> views)
    {
        Transition transition = (Transition) transitionObject;
        if (transition instanceof TransitionSet)
        {
            TransitionSet set = (TransitionSet) transition;
            int numTransitions = set.getTransitionCount();
            for (int i = 0; i < numTransitions; i++)
            {
                Transition child = set.getTransitionAt(i);
                addTargets(child, views);
            }
        }
        else if (!hasTargetRestrictions(transition) && isNullOrEmpty(transition.getTargets()))
        {
            // Views go only into leaves with no explicit targets and no id, name or type
            // restrictions, so a transition already aimed elsewhere is left as it is.
            int numViews = views.size();
            for (int i = 0; i < numViews; i++)
            {
                transition.addTarget(views.get(i));
            }
        }
    }

    private static boolean hasTargetRestrictions(Transition transition)
    {
        // True when any of target ids, names or types is non-empty.
        return !(isNullOrEmpty(transition.getTargetIds()) && isNullOrEmpty(transition.getTargetNames())
                && isNullOrEmpty(transition.getTargetTypes()));
    }

    private static boolean isNullOrEmpty(List list)
    {
        return list == null || list.isEmpty();
    }
}
