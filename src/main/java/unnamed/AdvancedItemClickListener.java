/*
 * Runs the action of the ProfileItem at the tapped position. The row position is used directly as
 * an index into the list this listener was built with, so that list must hold the rows in the same
 * order as the adapter that draws them.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.AdvancedActivity;

import java.util.List;

public class AdvancedItemClickListener implements AdapterView.OnItemClickListener {
    
    final AdvancedActivity activity;
    final List items;

    public AdvancedItemClickListener(final AdvancedActivity activity, final List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, int pos, final long id) {
        ((ProfileItem) this.items.get(pos)).action.run();
    }
}
