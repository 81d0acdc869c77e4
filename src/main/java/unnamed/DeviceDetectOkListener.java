package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.fragments.SettingsDeviceFragment;

/**
 * Takes no action on click, so pressing the dialog button only closes the dialog.
 */
public class DeviceDetectOkListener implements DialogInterface.OnClickListener {
	final SettingsDeviceFragment fragment;
	
	public DeviceDetectOkListener(final SettingsDeviceFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
