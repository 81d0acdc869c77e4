/*
 * Highlights the tapped list row grey and resets the previously highlighted row to white, keeping
 * the highlighted position in the shared static ActivityIntegration.pendingCount.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.ActivityIntegration;

public class ItemHighlightListener implements AdapterView.OnItemClickListener {

    final ActivityIntegration activity;

    public ItemHighlightListener(ActivityIntegration activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        view.setBackgroundColor(activity.getResources().getColor(ColorIds.grey_level2));

        // A value of -1 skips the reset.
        if(ActivityIntegration.pendingCount != -1 && ActivityIntegration.pendingCount != position) {
            // getChildAt takes an index among visible rows, so the position is offset by the first
            // visible one; an off-screen row gives null.
            View previous = parent.getChildAt(ActivityIntegration.pendingCount - parent.getFirstVisiblePosition());
            if(previous != null)
                previous.setBackgroundColor(activity.getResources().getColor(ColorIds.white));
        }

        ActivityIntegration.pendingCount = position;
    }
}
