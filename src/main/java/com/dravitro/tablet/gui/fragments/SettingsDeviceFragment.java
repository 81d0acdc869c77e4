package com.dravitro.tablet.gui.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.AudioOptionClickListener;
import unnamed.BluetoothOptionClickListener;
import unnamed.CalibrationCancelListener;
import unnamed.ColorIds;
import unnamed.ConnectButtonClickListener;
import unnamed.DetectDeviceDialogListener;
import unnamed.DeviceDetectOkListener;
import unnamed.Layout;
import unnamed.ResourceIds;
import unnamed.ScanDevicesDialogListener;
import unnamed.SessionManager;
import unnamed.UsbOptionClickListener;
import unnamed.ViewIds;

/**
 * The reader link in the settings panel: audio, USB or Bluetooth (which opens the paired devices
 * in lldevices). The chosen tab is drawn in the jusp colour, as on DeviceActivity.
 */
public class SettingsDeviceFragment extends Fragment {

	/** "AUDIO", "USB" or "BLUETOOTH", as ConnectButtonClickListener's switch expects. */
	public String selectedMode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Layout.menu_settings_device, container, false);
		FrameLayout flAudio = (FrameLayout) view.findViewById(ViewIds.flAudio);
		FrameLayout flUsb = (FrameLayout) view.findViewById(ViewIds.flUsb);
		FrameLayout flBluetooth = (FrameLayout) view.findViewById(ViewIds.flBluetooth);

		selectedMode = SessionManager.getInstance().getDevice();
		if (!selectedMode.equals("BLUETOOTH") && !selectedMode.equals("AUDIO")) {
			selectedMode = "USB";
		}
		flAudio.setBackgroundColor(getResources().getColor(selectedMode.equals("AUDIO") ? ColorIds.jusp : ColorIds.white));
		flUsb.setBackgroundColor(getResources().getColor(selectedMode.equals("USB") ? ColorIds.jusp : ColorIds.white));
		flBluetooth.setBackgroundColor(getResources().getColor(selectedMode.equals("BLUETOOTH") ? ColorIds.jusp : ColorIds.white));

		flAudio.setOnClickListener(new AudioOptionClickListener(this, flAudio, flUsb, flBluetooth));
		flUsb.setOnClickListener(new UsbOptionClickListener(this, flAudio, flUsb, flBluetooth));
		flBluetooth.setOnClickListener(new BluetoothOptionClickListener(this, flAudio, flUsb, flBluetooth));
		view.findViewById(ViewIds.deviceBtn).setOnClickListener(new ConnectButtonClickListener(this));
		return view;
	}

	/** A detection's error: OK closes it, Retry runs the detection again. */
	public void showAlert(String title, String message) {
		if (isAdded()) {
			new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
					.setPositiveButton(getString(ResourceIds.ok), new DeviceDetectOkListener(this))
					.setNegativeButton(getString(ResourceIds.device_button_retry), new DetectDeviceDialogListener(this)).show();
		}
	}

	/** Offers to calibrate the audio reader now, or to detect it with the saved calibration. */
	public void startAudioDetection() {
		if (isAdded()) {
			new AlertDialog.Builder(getActivity()).setTitle(getString(ResourceIds.audiocalibration_request_title))
					.setMessage(getString(ResourceIds.audiocalibration_request))
					.setPositiveButton(getString(ResourceIds.calibration_button_now), new ScanDevicesDialogListener(this))
					.setNeutralButton(getString(ResourceIds.calibration_button_notnow), new DetectDeviceDialogListener(this))
					.setNegativeButton(getString(ResourceIds.cancel), new CalibrationCancelListener(this)).show();
		}
	}
}
