package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.SettingsActivity;

class DeviceStatusSettingsListener implements DialogInterface.OnClickListener {
	
	final NotConfiguredRunnable owner;
	
	DeviceStatusSettingsListener(NotConfiguredRunnable owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.owner.activity, SettingsActivity.class);
		// SINGLE_TOP reuses the settings screen if it is already on top instead of stacking
		// another.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		owner.owner.activity.startActivity(intent);
	}
}
