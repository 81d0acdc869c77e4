/*
 * Dialog button handler that does nothing on click. The DeviceActivity passed in is stored but
 * never used by this class.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.DeviceActivity;

public class NoOpDialogListenerTwo implements DialogInterface.OnClickListener {
	final DeviceActivity activity;

	public NoOpDialogListenerTwo(DeviceActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int id) { }
}
