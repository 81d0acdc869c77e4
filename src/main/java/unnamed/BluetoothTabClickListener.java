/*
 * Click handler for the Bluetooth tab: it sets the activity's connectionType to BLUETOOTH and
 * gives only the Bluetooth tab the highlight color. The other two tabs go white, so switching tabs
 * never leaves two of them highlighted.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.dravitro.smartphone.gui.DeviceActivity;

public class BluetoothTabClickListener implements View.OnClickListener {
    final DeviceActivity activity;
    final FrameLayout audioTab, usbTab, bluetoothTab;

    public BluetoothTabClickListener(DeviceActivity activity, FrameLayout audioTab, FrameLayout usbTab, FrameLayout bluetoothTab) {
        this.activity = activity;
        this.audioTab = audioTab;
        this.usbTab = usbTab;
        this.bluetoothTab = bluetoothTab;
    }

    @Override
    public void onClick(View v) {
        // DeviceActionReceiver switches on this value when an OPEN broadcast arrives.
        activity.connectionType = "BLUETOOTH";
        audioTab.setBackgroundColor(activity.getResources().getColor(ColorResources.white));
        usbTab.setBackgroundColor(activity.getResources().getColor(ColorResources.white));
        bluetoothTab.setBackgroundColor(activity.getResources().getColor(ColorResources.jusp));
    }
}
