/*
 * Dialog button listener constructed with the DeviceActivity it belongs to, which it keeps in its
 * activity field.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.DeviceActivity;

public class DialogRetryListener implements DialogInterface.OnClickListener {

	final DeviceActivity activity;
	
	public DialogRetryListener(DeviceActivity activity) {

		this.activity = activity;			
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
