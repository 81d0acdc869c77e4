/*
 * Posted by DeviceStatusTask when the detection result carries flag 128; it shows the
 * not-configured alert on the device screen, and that alert's OK button is handled by
 * DeviceStatusSettingsListener.
 */
package unnamed;

import android.app.AlertDialog;

class NotConfiguredRunnable implements Runnable {
	
	final DeviceStatusTask owner;
	
	NotConfiguredRunnable(DeviceStatusTask owner) {
		
		this.owner = owner;
	}

	@Override
	public void run() {
		final AlertDialog alertDialog = new AlertDialog.Builder(owner.activity).create();
		alertDialog.setTitle(owner.activity.getString(StringResourceIds.error_title));
		alertDialog.setMessage(owner.activity.getString(StringResourceIds.error_noconfigured));
		alertDialog.setButton("OK", new DeviceStatusSettingsListener(this));
		alertDialog.show();
	}
}
