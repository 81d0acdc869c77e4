/*
 * Opens DeviceActivity from the settings menu. While the fragment is attached, it closes the home
 * drawer and starts the activity. A detached fragment has no activity, so the tap is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dravitro.tablet.gui.DeviceActivity;
import com.dravitro.tablet.gui.HomeActivity;

class DeviceActivityClickListener implements View.OnClickListener {
	
	final SettingsFragment fragment;
	
	DeviceActivityClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isAdded()) {			
			HomeActivity.closeDrawer();
			
			final Intent intent = new Intent(fragment.getActivity(), DeviceActivity.class);
			fragment.getActivity().startActivity(intent);	
		}
	}
}
