/*
 * Holds the activity but does nothing on a short item click, because its onItemClick body is
 * empty.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.tablet.gui.TabActivity3;

public class ItemClickListener implements AdapterView.OnItemClickListener
{
    final TabActivity3 activity;
    public ItemClickListener(TabActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {}
}
