/*
 * Click handler for the audio tab: it records AUDIO as the activity's connectionType and recolors
 * the three tabs so only the audio tab has the highlight color. The Bluetooth and USB tab
 * listeners do the same for their own tabs, so exactly one tab is highlighted after any click.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.dravitro.smartphone.gui.DeviceActivity;

public class AudioTabClickListener implements View.OnClickListener {
    final DeviceActivity activity;
    final FrameLayout audioTab, usbTab, bluetoothTab;

    public AudioTabClickListener(DeviceActivity activity, FrameLayout audioTab, FrameLayout usbTab, FrameLayout bluetoothTab) {
        this.activity = activity;
        this.audioTab = audioTab;
        this.usbTab = usbTab;
        this.bluetoothTab = bluetoothTab;
    }

    @Override
    public void onClick(View v) {
        activity.connectionType = "AUDIO";
        audioTab.setBackgroundColor(activity.getResources().getColor(ColorResources.jusp));
        usbTab.setBackgroundColor(activity.getResources().getColor(ColorResources.white));
        bluetoothTab.setBackgroundColor(activity.getResources().getColor(ColorResources.white));
    }
}
