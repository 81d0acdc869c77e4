package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.dravitro.tablet.gui.DeviceActivity;

public class TabletUsbTabClickListener implements View.OnClickListener {
	final DeviceActivity activity;
	final FrameLayout audioTab;
	final FrameLayout usbTab;
	final FrameLayout bluetoothTab;
	
	public TabletUsbTabClickListener(DeviceActivity activity, FrameLayout audioTab, FrameLayout usbTab, FrameLayout bluetoothTab) {
		this.activity = activity;
		this.audioTab = audioTab;
		this.usbTab = usbTab;
		this.bluetoothTab = bluetoothTab;
	}
	
    public void onClick(View arg0) {
    	// The three tab listeners set selectedMode to "AUDIO", "USB" or "BLUETOOTH".
    	activity.selectedMode = "USB";
    	
    	// Exactly one tab gets the jusp colour and the other two reset to white, keeping the
    	// selection visible.
    	audioTab.setBackgroundColor(activity.getResources().getColor(ColorIds.white));
    	usbTab.setBackgroundColor(activity.getResources().getColor(ColorIds.jusp));
    	bluetoothTab.setBackgroundColor(activity.getResources().getColor(ColorIds.white));
    }
}
