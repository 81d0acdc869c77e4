/*
 * Dialog button handler that calls the static DeviceActivity.connect with its activity, whichever
 * button was pressed, so the same connect path runs as for DeviceScanClickListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.DeviceActivity;

public class DeviceScanDialogListener implements DialogInterface.OnClickListener {
    final DeviceActivity activity;

    public DeviceScanDialogListener(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceActivity.connect(activity);
    }
}
