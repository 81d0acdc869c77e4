/*
 * Public dialog button handler built around a BTDeviceFragment, which it keeps in a final field.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.fragments.BTDeviceFragment;

public class DeviceDialogClickListener implements DialogInterface.OnClickListener {

	final BTDeviceFragment fragment;
	
	public DeviceDialogClickListener(BTDeviceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
