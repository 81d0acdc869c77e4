/*
 * Positive-named dialog handler bound to a DeviceActivity; its onClick contains no statements, so
 * clicking changes nothing here.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.DeviceActivity;

public class DeviceDialogPositiveListener implements DialogInterface.OnClickListener {
    final DeviceActivity activity;

    public DeviceDialogPositiveListener(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
