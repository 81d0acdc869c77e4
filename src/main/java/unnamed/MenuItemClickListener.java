/*
 * List item handler for MenuActivity that passes the tapped row position to
 * MenuActivity.selectItemFor; the row id is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.MenuActivity;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuActivity activity;

    public MenuItemClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        MenuActivity.selectItemFor(activity, pos);
    }
}
