/*
 * Dialog button handler that starts a new DeviceDetectionTask for the device settings fragment on
 * each press. The task shows its own progress and result dialogs.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.fragments.SettingsDeviceFragment;

public class DetectDeviceDialogListener implements DialogInterface.OnClickListener {
	final SettingsDeviceFragment fragment;
	
	public DetectDeviceDialogListener(final SettingsDeviceFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int option) {
		new DeviceDetectionTask(fragment).execute();
	}
}
