/*
 * Global layout callback created by ToolbarController.attachLayoutListener. On its first layout
 * pass it unregisters itself, reads the display metrics of the controller's activity, and sets
 * MATCH_PARENT Toolbar layout params on the controller's rootView again.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

/**
 * Re-applies the toolbar root view's layout params once it has been laid out.
 */

class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ToolbarController controller;

    ToolbarLayoutListener(ToolbarController toolbarcontroller) {
        this.controller = toolbarcontroller;
    }

    public void onGlobalLayout() {
        // Removing itself first makes this a one-shot callback. Otherwise setting layout params,
        // which requests another layout, would run it again on every pass.
        controller.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        controller.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Toolbar.LayoutParams weightedlayoutparams = new Toolbar.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.MATCH_PARENT, 1);
        controller.rootView.setLayoutParams(weightedlayoutparams);
    }
}
