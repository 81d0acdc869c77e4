/*
 * Dialog button handler that starts a new AudioCalibrationTask, built on the fragment's activity,
 * on each press. The dialog and button arguments are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.fragments.SettingsDeviceFragment;

public class ScanDevicesDialogListener implements DialogInterface.OnClickListener {

	final SettingsDeviceFragment fragment;

	public ScanDevicesDialogListener(final SettingsDeviceFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int option) {
		final AudioCalibrationTask calibration = new AudioCalibrationTask(fragment.getActivity());
		calibration.execute();
	}
}
