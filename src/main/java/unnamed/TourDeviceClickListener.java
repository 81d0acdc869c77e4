/*
 * Device-row handler installed after the settings tour hides. Like the regular device listener, it
 * closes the home drawer and starts DeviceActivity, but only while the fragment is still attached.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dravitro.tablet.gui.DeviceActivity;
import com.dravitro.tablet.gui.HomeActivity;

class TourDeviceClickListener implements View.OnClickListener {

	final SettingsFragment fragment;
	
	TourDeviceClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}

	@Override
	public void onClick(View v) {
		if(fragment.isAdded()) {		
			HomeActivity.closeDrawer();
			
			final Intent intent = new Intent(fragment.getActivity(), DeviceActivity.class);
			fragment.getActivity().startActivity(intent);	
		}
	}
}
