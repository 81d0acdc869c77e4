/*
 * Detection task bound to the device settings screen. onPreExecute shows a progress overlay while
 * the fragment is attached. onPostExecute passes the outcome to onResult, which dismisses that
 * overlay and shows one dialog picked from the result's success state and its flags.
 */
package unnamed;

import android.app.AlertDialog;

import com.dravitro.tablet.gui.fragments.SettingsDeviceFragment;

public class DeviceDetectionTask extends TerminalDetectionTask {

	final SettingsDeviceFragment fragment;
	
	DeviceDetectionTask(final SettingsDeviceFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	protected void onPostExecute(final TaskResult result) {
		this.onResult(result);
	}	
	
	@Override
	protected void onPreExecute() {
		if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), 
					fragment.getResources().getString(ResourceIds.overlay_detectionloading));
	}
	
	@Override
	protected void onResult(final TaskResult result) {
		ProgressDialogs.dismiss();
		
		if (!result.isSuccess()) {
			// Flags are tested in order, so flag 128 wins over all the others. Its dialog is
			// posted through runOnUiThread and needs the fragment to still be attached.
			if (result.hasFlag(128)) {
				if (fragment.isAdded())
					fragment.getActivity().runOnUiThread(new NotConfiguredDialogRunnable(this));
			} else if (!fragment.isAdded()) {
				// No alert can be shown once the fragment is detached.
			} else if (result.hasFlag(4096) ||
					result.hasFlag(256)) {
				fragment.showAlert(fragment.getResources().getString(ResourceIds.error_title),
						fragment.getResources().getString(ResourceIds.error_bluetooth_deviceoff));
			} else if (result.hasFlag(32768)) {
				fragment.showAlert(fragment.getResources().getString(ResourceIds.error_title),
						fragment.getResources().getString(ResourceIds.error_communication));
			} else {
				fragment.showAlert(fragment.getResources().getString(ResourceIds.error_title),
						fragment.getResources().getString(ResourceIds.error_communication));
			}
		} else {
			if (fragment.isAdded()) {
				final AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
				alertDialog.setTitle(fragment.getString(ResourceIds.dialog_notify));
				alertDialog.setMessage(fragment.getString(ResourceIds.dialog_device_found));
				alertDialog.setButton(fragment.getString(ResourceIds.ok), new DetectionSuccessDialogListener(this));
				alertDialog.show();
			}
		}
	}
}
