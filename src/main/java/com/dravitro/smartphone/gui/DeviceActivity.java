package com.dravitro.smartphone.gui;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dravitro.sdk.ConnectorIntent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.AudioTabClickListener;
import unnamed.BluetoothEnableDialogListener;
import unnamed.BluetoothTabClickListener;
import unnamed.ColorResources;
import unnamed.DeviceActionReceiver;
import unnamed.DeviceConnectDialogListener;
import unnamed.DeviceDialogCancelListener;
import unnamed.DeviceDialogDismissListener;
import unnamed.DeviceDialogNegativeListener;
import unnamed.DeviceDialogNeutralListener;
import unnamed.DeviceDialogOkListener;
import unnamed.DeviceDialogPositiveListener;
import unnamed.DeviceItemClickListener;
import unnamed.DeviceListAdapter;
import unnamed.DeviceRefreshClickListener;
import unnamed.DeviceScanClickListener;
import unnamed.DeviceScanDialogListener;
import unnamed.LayoutIds;
import unnamed.ListItem;
import unnamed.SessionManager;
import unnamed.StringResourceIds;
import unnamed.UsbTabClickListener;
import unnamed.WidgetIds;

/**
 * The phone's reader screen: a tab each for the audio, USB and Bluetooth reader, Next to connect
 * the chosen one and Ignore to go on without. Once the reader opens, DeviceActionReceiver checks
 * it with the service and the screen moves on.
 */
public class DeviceActivity extends ActionBarActivity {

    /**
     * "AUDIO", "USB" or "BLUETOOTH"; the tabs set it.
     */
    public String connectionType;
    /**
     * The bonded Bluetooth devices as ListItem rows, shown by the choice dialog.
     */
    public List devices = new ArrayList();
    public DeviceListAdapter deviceAdapter;
    final BroadcastReceiver receiver = new DeviceActionReceiver(this);

    /**
     * Saves the chosen type, then asks the reader to attach; for Bluetooth the user first picks
     * one of the bonded devices.
     */
    public static void connect(DeviceActivity activity) {
        SessionManager.getInstance().setDevice(activity.connectionType);
        ConnectorIntent.getInstance().register(activity.getApplicationContext());
        if (activity.connectionType.equals("BLUETOOTH")) {
            if (activity.loadBluetoothDevices()) {
                activity.showDeviceDialog();
            }
        } else {
            ConnectorIntent.getInstance().requestDetach();
            if (ConnectorIntent.getInstance().isDeviceAvailable()) {
                ConnectorIntent.getInstance().requestAttach();
            } else if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity).setTitle(activity.getString(StringResourceIds.error_title))
                        .setMessage(activity.getString(activity.connectionType.equals("AUDIO")
                                ? StringResourceIds.error_audio_deviceoff : StringResourceIds.error_usb_deviceoff))
                        .setPositiveButton("OK", activity.connectionType.equals("AUDIO")
                                ? new DeviceDialogPositiveListener(activity) : new DeviceDialogNeutralListener(activity))
                        .setCancelable(false).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_device_smartphone);
        ConnectorIntent.getInstance().initialize(this);

        FrameLayout flAudio = (FrameLayout) findViewById(WidgetIds.flAudio);
        FrameLayout flUsb = (FrameLayout) findViewById(WidgetIds.flUsb);
        FrameLayout flBluetooth = (FrameLayout) findViewById(WidgetIds.flBluetooth);
        // The saved type opens selected; with none yet, USB.
        String device = SessionManager.getInstance().getDevice();
        connectionType = device.equals("BLUETOOTH") || device.equals("AUDIO") ? device : "USB";
        flAudio.setBackgroundColor(getResources().getColor(connectionType.equals("AUDIO") ? ColorResources.jusp : ColorResources.white));
        flUsb.setBackgroundColor(getResources().getColor(connectionType.equals("USB") ? ColorResources.jusp : ColorResources.white));
        flBluetooth.setBackgroundColor(getResources().getColor(connectionType.equals("BLUETOOTH") ? ColorResources.jusp : ColorResources.white));
        flAudio.setOnClickListener(new AudioTabClickListener(this, flAudio, flUsb, flBluetooth));
        flUsb.setOnClickListener(new UsbTabClickListener(this, flAudio, flUsb, flBluetooth));
        flBluetooth.setOnClickListener(new BluetoothTabClickListener(this, flAudio, flUsb, flBluetooth));

        findViewById(WidgetIds.btnNext).setOnClickListener(new DeviceScanClickListener(this));
        findViewById(WidgetIds.btnIgnore).setOnClickListener(new DeviceRefreshClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.dravitro.OPEN");
        filter.addAction("com.dravitro.CLOSE");
        filter.addAction("com.dravitro.SYNCHRONIZE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(receiver, filter);
        ConnectorIntent.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
        ConnectorIntent.getInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: the request to turn Bluetooth on; once it is on, the bonded devices are offered.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            connect(this);
        }
    }

    /**
     * The sale screen, or the integration screen while a link is online. Its result goes to
     * whoever opened this screen.
     */
    public void openNextScreen() {
        Intent intent = new Intent(this, AppState.online ? IntegrationActivity.class : KeyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Retry connects again; OK leaves the screen as it is.
     */
    public void showErrorDialog(String title, String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                    .setPositiveButton(getString(StringResourceIds.device_button_retry), new DeviceScanDialogListener(this))
                    .setNegativeButton("OK", new DeviceDialogOkListener(this))
                    .show();
        }
    }

    /**
     * Fills devices with the bonded devices. Without Bluetooth, with Bluetooth off (the user is
     * asked to turn it on) or with nothing bonded (the pairing screen opens) it returns false.
     */
    boolean loadBluetoothDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            new AlertDialog.Builder(this).setTitle(getString(StringResourceIds.error_title))
                    .setMessage(getString(StringResourceIds.error_bluetooth_unsupported))
                    .setPositiveButton("OK", new DeviceDialogDismissListener(this)).show();
            return false;
        }
        if (!adapter.isEnabled()) {
            new AlertDialog.Builder(this).setTitle(getString(StringResourceIds.error_title))
                    .setMessage(getString(StringResourceIds.error_bluetooth_off))
                    .setPositiveButton("OK", new BluetoothEnableDialogListener(this))
                    .setNegativeButton(getString(StringResourceIds.cancel), new DeviceDialogNegativeListener(this)).show();
            return false;
        }
        devices.clear();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            devices.add(new ListItem(this, device.getName()));
        }
        if (devices.isEmpty()) {
            startActivity(new Intent(this, BluetoothActivity.class));
            return false;
        }
        ConnectorIntent.getInstance().requestDetach();
        return true;
    }

    /**
     * The bonded devices, the first one preselected; Next connects the selected one.
     */
    void showDeviceDialog() {
        View view = View.inflate(this, LayoutIds.dialog_listview, null);
        ListView list = (ListView) view.findViewById(WidgetIds.listView1);
        deviceAdapter = new DeviceListAdapter(this, this, devices);
        list.setAdapter(deviceAdapter);
        list.setOnItemClickListener(new DeviceItemClickListener(this));
        ListItem.setSelected((ListItem) devices.get(0), true);
        new AlertDialog.Builder(this).setTitle(getString(StringResourceIds.listview_settings_device)).setView(view)
                .setCancelable(false)
                .setPositiveButton(getString(StringResourceIds.selectdevice_next), new DeviceConnectDialogListener(this))
                .setNegativeButton(getString(StringResourceIds.cancel), new DeviceDialogCancelListener(this))
                .show();
    }
}
