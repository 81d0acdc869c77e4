/*
 * Acts on the mode chosen by the option listeners when the connect button is tapped. It stores the
 * mode in SessionManager, then branches on it. Bluetooth swaps a BTDeviceFragment into the devices
 * container. Audio checks for a wired headset before starting detection or an attach request. USB
 * requests an attach directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.fragments.BTDeviceFragment;
import com.dravitro.tablet.gui.fragments.SettingsDeviceFragment;

public class ConnectButtonClickListener implements View.OnClickListener {
	final SettingsDeviceFragment fragment;
	
	public ConnectButtonClickListener(SettingsDeviceFragment fragmentRef) {
		this.fragment = fragmentRef;
	}

	@Override
	public void onClick(View v) {
		try {
			SessionManager.getInstance().setDevice(fragment.selectedMode);
			// A switch on a null String throws, and the catch below absorbs that, so nothing
			// happens. Any value other than the three labels matches no case and also does
			// nothing.
			switch (fragment.selectedMode) {
				case "BLUETOOTH":			
					if (!fragment.getActivity().isFinishing()) {		
						BTDeviceFragment btDeviceFragment = new BTDeviceFragment();
						// The "bluetooth" back-stack entry lets Back return to this view, and the
						// same enter/exit animations are reused when the entry is popped.
						fragment.getFragmentManager().beginTransaction().setCustomAnimations(AnimIds.enter_left, AnimIds.exit_right, 
								AnimIds.enter_left, AnimIds.exit_right).replace(ViewIds.lldevices, btDeviceFragment).addToBackStack("bluetooth").commit();
					}

					break;
				case "AUDIO":
					if (fragment.isAdded()) {
						AudioManager mgr = (AudioManager)fragment.getActivity().getSystemService(Context.AUDIO_SERVICE);
						// With no wired headset plugged in, an error dialog is shown. Otherwise
						// AudioSettings decides whether detection runs first or the attach is
						// requested straight away.
						if (!mgr.isWiredHeadsetOn()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
							builder.setTitle(fragment.getResources().getString(ResourceIds.error_title));
							builder.setMessage(fragment.getResources().getString(ResourceIds.error_bluetooth_deviceoff));
							builder.setNegativeButton(fragment.getString(ResourceIds.ok), new NoHeadsetDialogListener(this));
							builder.show();
						} else if (AudioSettings.getInstance().isEnabled()) {
							fragment.startAudioDetection();
						} else {
							ConnectorIntent.getInstance().requestAttach();
						}
					}
					
					break;
				case "USB":
					ConnectorIntent.getInstance().requestAttach();
					break;
			}
		} catch (Exception e) {
			e.getMessage();
		}		
	}
}
