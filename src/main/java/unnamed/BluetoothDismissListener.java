/*
 * Dialog click listener built with a BluetoothActivity; its onClick body is empty, so the button
 * runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.BluetoothActivity;

public class BluetoothDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final BluetoothActivity activity;

	public BluetoothDismissListener(BluetoothActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
