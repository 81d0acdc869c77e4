/*
 * Dialog button handler with an empty onClick, so its button runs no code of its own. The stored
 * DeviceActivity is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.DeviceActivity;

public class NoOpDialogListenerThree implements DialogInterface.OnClickListener {
	final DeviceActivity activity;

	public NoOpDialogListenerThree(DeviceActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int id) { }
}
