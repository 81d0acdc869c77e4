/*
 * List click handler that keeps a single selection. It clears selected on every device, sets it on
 * the device at the tapped position, and notifies deviceAdapter so the rows redraw.
 * DeviceConnectDialogListener later connects whichever item is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.DeviceActivity;

import java.util.List;

public class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceActivity activity;

    public DeviceItemClickListener(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        for(ListItem item : (List<ListItem>) activity.devices) {
            ListItem.setSelected(item, false);
        }

        ListItem.setSelected((ListItem) activity.devices.get(position), true);
        activity.deviceAdapter.notifyDataSetChanged();
    }
}
