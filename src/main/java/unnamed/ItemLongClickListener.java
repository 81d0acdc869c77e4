/*
 * On a long press, selects the pressed item through TabActivity3, but only while
 * HomeActivity.editMode is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.HomeActivity;
import com.dravitro.tablet.gui.TabActivity3;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final TabActivity3 activity;
    public ItemLongClickListener(TabActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        if (HomeActivity.editMode) {
            TabActivity3.selectItem(this.activity, i);
        }
        // Returning true consumes the long press even outside edit mode, so no plain click is
        // delivered after it.
        return true;
    }
}
