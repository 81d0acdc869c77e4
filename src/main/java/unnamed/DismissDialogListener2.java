package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.fragments.SettingsDeviceFragment;

/**
 * Takes no action on click, so pressing the dialog button only closes the dialog.
 */
public class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final SettingsDeviceFragment fragment;
	
	public DismissDialogListener2(final SettingsDeviceFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
