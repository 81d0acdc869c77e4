/*
 * Full-screen screen where the user picks how the terminal connects: audio, USB or Bluetooth.
 * onCreate reads the stored device from SessionManager, records it in selectedMode and paints the
 * matching tab with ColorIds.jusp while the other two turn white. While the screen is resumed,
 * deviceReceiver listens for the OPEN, CLOSE and SYNCHRONIZE broadcasts and ConnectorIntent is
 * registered; onPause undoes both. loadBluetoothDevices fills deviceList from the bonded devices
 * or shows an error dialog, and showDeviceSelectionDialog presents that same list for picking.
 */
package com.dravitro.tablet.gui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravitro.sdk.ConnectorIntent;

import java.util.ArrayList;
import java.util.Set;

import unnamed.AnimIds;
import unnamed.SessionManager;
import unnamed.TabletAudioTabClickListener;
import unnamed.BluetoothDeviceItem;
import unnamed.TabletBluetoothTabClickListener;
import unnamed.BluetoothUnsupportedListener;
import unnamed.ColorIds;
import unnamed.DeviceCancelListener;
import unnamed.DeviceDialogItemClickListener;
import unnamed.DeviceDialogListAdapter;
import unnamed.DeviceNextListener;
import unnamed.DeviceStateReceiver;
import unnamed.DialogContinueListener;
import unnamed.DialogRetryListener;
import unnamed.DeviceBluetoothEnableListener;
import unnamed.ForgetDevicesListener;
import unnamed.ViewIds;
import unnamed.Layout;
import unnamed.NoOpDialogListenerOne;
import unnamed.NoOpDialogListenerThree;
import unnamed.ResourceIds;
import unnamed.TabletUsbTabClickListener;

public class DeviceActivity extends Activity {
	/**
	 * Controls selection of connectivity mode
	 */
	public String selectedMode;
	/**
	 * Refilled by loadBluetoothDevices, which clears it first, so repeated loads never pile up
	 * duplicates; the same list instance is passed to each new adapter.
	 */
	public ArrayList<BluetoothDeviceItem> deviceList = new ArrayList<BluetoothDeviceItem>();
	/**
	 * A new adapter is built every time the selection dialog is shown.
	 */
	public DeviceDialogListAdapter deviceAdapter;

	/**
	 * Created once per activity; registered in onResume and unregistered in onPause, so each
	 * registration has a matching removal.
	 */
	public final BroadcastReceiver deviceReceiver = new DeviceStateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int flag_fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		this.getWindow().setFlags(flag_fullscreen, flag_fullscreen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(Layout.activity_device);

		// ConnectorIntent is a shared singleton bound to this activity before the views are wired;
		// it is bound again at the end of onCreate.
		ConnectorIntent connectorIntent = ConnectorIntent.getInstance();
		connectorIntent.initialize(DeviceActivity.this);

		final FrameLayout flAudio = (FrameLayout) findViewById(ViewIds.flAudio);
		final FrameLayout flUsb = (FrameLayout) findViewById(ViewIds.flUsb);
		final FrameLayout flBluetooth = (FrameLayout) findViewById(ViewIds.flBluetooth);

		// getDevice() must not return null, since equals is called on its result. Example: a
		// stored "AUDIO" takes the second branch, while "USB" or any unknown value ends in the USB
		// branch.
		if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
			selectedMode = "BLUETOOTH";

			flAudio.setBackgroundColor(getResources()
					.getColor(ColorIds.white));
			flUsb.setBackgroundColor(getResources().getColor(ColorIds.white));
			flBluetooth.setBackgroundColor(getResources().getColor(
					ColorIds.jusp));
		} else if (SessionManager.getInstance().getDevice().equals("AUDIO")) {
			selectedMode = "AUDIO";

			flAudio.setBackgroundColor(getResources().getColor(ColorIds.jusp));
			flUsb.setBackgroundColor(getResources().getColor(ColorIds.white));
			flBluetooth.setBackgroundColor(getResources().getColor(
					ColorIds.white));
		} else {
			selectedMode = "USB";

			flAudio.setBackgroundColor(getResources().getColor(ColorIds.white));
			flUsb.setBackgroundColor(getResources().getColor(ColorIds.jusp));
			flBluetooth.setBackgroundColor(getResources().getColor(
					ColorIds.white));
		}

		// Each tab listener gets all three frames so that one click can repaint the whole tab row.
		flAudio.setOnClickListener(new TabletAudioTabClickListener(this, flAudio, flUsb, flBluetooth));
		flUsb.setOnClickListener(new TabletUsbTabClickListener(this, flAudio, flUsb, flBluetooth));
		flBluetooth.setOnClickListener(new TabletBluetoothTabClickListener(this, flAudio, flUsb, flBluetooth));

		LinearLayout deviceBtn = (LinearLayout) findViewById(ViewIds.deviceBtn);
		deviceBtn.setOnClickListener(new DeviceNextListener(this));

		LinearLayout cancelBtn = (LinearLayout) findViewById(ViewIds.cancelBtn);
		cancelBtn.setOnClickListener(new DeviceCancelListener(this));

		connectorIntent = ConnectorIntent.getInstance();
		connectorIntent.initialize(DeviceActivity.this);
	}

	/**
	 * Opens an alertdialog offering to continue or retry
	 * 
	 * @param title
	 *            the title of the dialog
	 * @param message
	 *            the message the dialog contains
	 */
	public void showAlert(String title, String message) {
		// isFinishing keeps the dialog off a closing window; a BadTokenException from a window
		// that is already gone is swallowed, so the call then shows nothing instead of crashing.
		try {
			if (!isFinishing()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setPositiveButton(
						getResources().getString(
								ResourceIds.device_button_continue),
						new DialogContinueListener(this));
				builder.setNegativeButton(
						getResources().getString(
								ResourceIds.device_button_retry),
						new DialogRetryListener(this));
				builder.show();
			}
		} catch (WindowManager.BadTokenException e) {
			// do nothing just catches the exception
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Filter for the three broadcasts the receiver handles; because it is registered only
		// between onResume and onPause, broadcasts arriving while the screen is in the background
		// are missed.
		IntentFilter tmp = new IntentFilter("com.dravitro.OPEN");
		tmp.addAction("com.dravitro.CLOSE");
		tmp.addAction("com.dravitro.SYNCHRONIZE");
		tmp.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(deviceReceiver, tmp);

		ConnectorIntent.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(deviceReceiver);
		ConnectorIntent.getInstance().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Whatever activity returns a result and whatever its codes, this screen closes.
		finish();
	}

	@SuppressLint("InflateParams")
	public void showDeviceSelectionDialog() {
		// Skipped while finishing. The dialog cannot be cancelled, so it closes only through the
		// Next or Cancel buttons.
		if (!isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			View contentView = View.inflate(this, Layout.activity_device_custom,
					null);
			builder.setView(contentView);
			builder.setTitle(getResources().getString(
					ResourceIds.listview_settings_device));
			// Do not let user dismiss the dialog by touching outside the
			// allocated area of the dialog
			builder.setCancelable(false);

			ListView deviceListView = (ListView) contentView
					.findViewById(ViewIds.btList);
			deviceAdapter = new DeviceDialogListAdapter(this, this, deviceList);
			deviceListView.setAdapter(deviceAdapter);
			deviceListView.setOnItemClickListener(new DeviceDialogItemClickListener(this));

			// With an empty list nothing is preselected and the list is shown empty.
			if (deviceList != null && deviceList.size() > 0) {
				// preselect the first paired device
				BluetoothDeviceItem.setSelected(deviceList.get(0), true);

				deviceAdapter.notifyDataSetChanged();
			}

			// Next is handled by ForgetDevicesListener; Cancel uses a listener from this activity
			// that takes no further action here.
			builder.setPositiveButton(
					getResources().getString(ResourceIds.selectdevice_next),
					new ForgetDevicesListener(this));

			builder.setNegativeButton(
					getResources().getString(ResourceIds.cancel),
					new NoOpDialogListenerOne(this));

			builder.show();
		}
	}

	/**
	 * Returns true only when an adapter exists, it is enabled and at least one bonded device is
	 * found. Each failure shows its own error dialog, unless the activity is finishing, and
	 * returns false. Example: Bluetooth on but nothing paired gives the no-association dialog and
	 * false.
	 */
	public boolean loadBluetoothDevices() {
		BluetoothAdapter mBTAdapter = BluetoothAdapter.getDefaultAdapter();
		boolean isOK = true;

		if (mBTAdapter == null) {
			if (!isFinishing()) {
				AlertDialog alertDialog;

				alertDialog = new AlertDialog.Builder(DeviceActivity.this)
						.create();
				alertDialog.setTitle(getString(ResourceIds.error_title));
				alertDialog.setMessage(getString(ResourceIds.error_bluetooth_unsupported));

				alertDialog.setButton(getResources().getString(
						ResourceIds.ok), new BluetoothUnsupportedListener(this));
				alertDialog.show();
			}

			isOK = false;
		} else {
			if (!mBTAdapter.isEnabled()) {
				if (!isFinishing()) {
					AlertDialog alertDialog;

					alertDialog = new AlertDialog.Builder(DeviceActivity.this)
							.create();
					alertDialog.setTitle(getString(ResourceIds.error_title));
					alertDialog.setMessage(getString(ResourceIds.error_bluetooth_off));

					alertDialog.setButton(
							getResources().getString(ResourceIds.ok),
							new DeviceBluetoothEnableListener(this));
					alertDialog.show();
				}

				isOK = false;
			} else {
				// Get a set of currently paired devices
				deviceList.clear();

				Set<BluetoothDevice> pairedDevices = mBTAdapter
						.getBondedDevices();

				// show paired devices , cihazlar eşleşmiş olarak görünüyor
				if (pairedDevices.size() > 0) {
					// listeye ekleme işlemi yapılıyor
					for (BluetoothDevice device : pairedDevices) {
						// Only the device name is kept, so two paired devices with the same name
						// give two items with the same text.
						BluetoothDeviceItem deviceItem = new BluetoothDeviceItem(this,
								device.getName());
						deviceList.add(deviceItem);
					}
				}

				if (deviceList.size() == 0) {
					if (!isFinishing()) {
						// no paired devices
						AlertDialog alertDialog;

						alertDialog = new AlertDialog.Builder(DeviceActivity.this)
								.create();
						alertDialog.setTitle(getString(ResourceIds.error_title));
						alertDialog.setMessage(getString(ResourceIds.error_bluetooth_noassociation));

						alertDialog.setButton(
								getResources().getString(ResourceIds.ok),
								new NoOpDialogListenerThree(this));
						alertDialog.show();
					}

					isOK = false;
				} else {
					// Android was able to get paired devices
					ConnectorIntent.getInstance().requestDetach();
				}
			}
		}

		return isOK;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Applies the enter_left/exit_left slide each time the activity starts.
		overridePendingTransition(AnimIds.enter_left, AnimIds.exit_left);
	}

	@Override
	public void onBackPressed() {
		// back navigation is disabled on this screen
	}
}
