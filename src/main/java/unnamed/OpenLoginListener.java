/*
 * Handles the OK button of the login-retry alert that DeviceStatusTask shows for flag 524288: it
 * starts LoginActivity over the device screen without finishing it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.LoginActivity;

class OpenLoginListener implements DialogInterface.OnClickListener {
	
	final DeviceStatusTask owner;
	
	OpenLoginListener(DeviceStatusTask owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.startActivity(new Intent(owner.activity, LoginActivity.class));
	}
}
