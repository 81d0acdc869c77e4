package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.MenuActivity;

import java.util.List;

/**
 * Runs the action of the tapped entry. The position must index the same list the adapter shows.
 */
public class MenuEntryClickListener implements AdapterView.OnItemClickListener {

    final MenuActivity activity;

    final List items;

    public MenuEntryClickListener(MenuActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long id) {
        MenuActivity.setSelectedPositionFor(activity, i);
        // The settings list may be absent, so the checked state is mirrored only when it exists.
        if (activity.settingsList != null)
            activity.settingsList.setItemChecked(i, true);
        ((MenuEntry) items.get(i)).action.run();
    }
}
