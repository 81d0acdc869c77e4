/*
 * Sends a tap in the settings list to the Runnable action of the item at that position, so each
 * item decides its own behaviour.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.SettingsActivity;

import java.util.List;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener
{
    final SettingsActivity activity;
    final List items;

    public SettingsItemClickListener(final SettingsActivity activity, final List items)
    {
        this.activity = activity;
        this.items = items;
    }
    
    /**
     * position must index the same list the adapter shows, or a tap runs the wrong item's action.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ((SettingsItem)items.get(position)).action.run();
    }
}
