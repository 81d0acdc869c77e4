package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.printer.MenuActivity;

import java.util.List;

/**
 * Runs the action of the tapped row of the phone's printer menu.
 */
public class PrinterMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuActivity activity;
    final List items;

    public PrinterMenuItemClickListener(MenuActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((SettingsItem) items.get(position)).action.run();
    }
}
