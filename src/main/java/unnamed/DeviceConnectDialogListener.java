/*
 * Dialog button handler that starts one DeviceConnectTask, passing the item's label, for each
 * device in activity.devices whose selected flag is set. With nothing selected, no task starts.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.DeviceActivity;

import java.util.List;

public class DeviceConnectDialogListener implements DialogInterface.OnClickListener {
    final DeviceActivity activity;

    public DeviceConnectDialogListener(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for(ListItem item : (List<ListItem>) activity.devices) {
            if (item.selected) {
                new DeviceConnectTask(activity).execute(new String[] {ListItem.getLabel(item)});
            }
        }
    }
}
