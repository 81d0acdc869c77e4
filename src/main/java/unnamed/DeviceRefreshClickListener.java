/*
 * Click handler whose only action is calling openNextScreen on the DeviceActivity passed to its
 * constructor.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.DeviceActivity;

public class DeviceRefreshClickListener implements View.OnClickListener {
    final DeviceActivity activity;

    public DeviceRefreshClickListener(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openNextScreen();
    }
}
