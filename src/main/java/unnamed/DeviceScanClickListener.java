/*
 * View click handler that passes its DeviceActivity to the static DeviceActivity.connect;
 * DeviceScanDialogListener does the same.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.DeviceActivity;

public class DeviceScanClickListener implements View.OnClickListener {
    final DeviceActivity activity;

    public DeviceScanClickListener(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceActivity.connect(activity);
    }
}
