/*
 * Selects USB as the connection mode by writing "USB" into the fragment's selectedMode.
 * ConnectButtonClickListener reads that value and requests an attach straight away. The option
 * frames are repainted so the USB frame shows jusp and the audio and Bluetooth frames turn white.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.dravitro.tablet.gui.fragments.SettingsDeviceFragment;

public class UsbOptionClickListener implements View.OnClickListener {
	final SettingsDeviceFragment fragment;
	final FrameLayout audioLayout, usbLayout, bluetoothLayout;
	
	public UsbOptionClickListener(SettingsDeviceFragment fragmentRef, FrameLayout audioLayoutRef, 
			FrameLayout usbLayoutRef, FrameLayout bluetoothLayoutRef) {
		this.fragment = fragmentRef;
		this.audioLayout = audioLayoutRef;
		this.usbLayout = usbLayoutRef;
		this.bluetoothLayout = bluetoothLayoutRef;
	}
	
	@Override
	public void onClick(View v) {
		this.fragment.selectedMode = "USB";
		this.audioLayout.setBackgroundColor(fragment.getResources().getColor(ColorIds.white));
		this.usbLayout.setBackgroundColor(fragment.getResources().getColor(ColorIds.jusp));
		this.bluetoothLayout.setBackgroundColor(fragment.getResources().getColor(ColorIds.white));
	}
}
