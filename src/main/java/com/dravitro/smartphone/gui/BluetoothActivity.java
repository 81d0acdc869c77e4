/*
 * Lists paired Bluetooth devices that advertise the service UUID from DeviceRegistry and lets the
 * user pick one. The list is rebuilt on every onResume. An error dialog appears instead when
 * Bluetooth is unsupported, switched off, or no paired device offers the service, and each dialog
 * hands control to its own listener. The public devices list and deviceAdapter are reachable by
 * DeviceAdapter and the click listeners, which receive this activity.
 */
package com.dravitro.smartphone.gui;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import unnamed.DeviceRegistry;
import unnamed.WidgetIds;
import unnamed.LayoutIds;
import unnamed.MiscIds;
import unnamed.StringResourceIds;
import unnamed.BluetoothDismissListener;
import unnamed.BluetoothEnableListener;
import unnamed.BluetoothCancelListener;
import unnamed.BluetoothItemClickListener;
import unnamed.BluetoothScanClickListener;
import unnamed.DeviceErrorDialog;
import unnamed.DeviceItem;
import unnamed.DeviceAdapter;

public class BluetoothActivity extends ActionBarActivity {

    /**
     * Holds DeviceItem entries; DeviceAdapter is built over this same list object, so clearing and
     * refilling it changes what the list shows after notifyDataSetChanged.
     */
    public List devices = new ArrayList();
    public DeviceAdapter deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_bluetooth);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MiscIds.bluetooth, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This local BluetoothAdapter hides the DeviceAdapter field of the same name, which is
        // reached as this.deviceAdapter.
        BluetoothAdapter deviceAdapter = BluetoothAdapter.getDefaultAdapter();
        if(deviceAdapter == null) {
            final AlertDialog errorDialog = new AlertDialog.Builder(this).create();
            errorDialog.setTitle(getString(StringResourceIds.error_title));
            errorDialog.setMessage(getString(StringResourceIds.error_bluetooth_unsupported));
            errorDialog.setButton("OK", new BluetoothDismissListener(this));
            errorDialog.show();
        } else {

            if(!deviceAdapter.isEnabled()) {
                final AlertDialog errorDialog = new AlertDialog.Builder(this).create();
                errorDialog.setTitle(getString(StringResourceIds.error_title));
                errorDialog.setMessage(getString(StringResourceIds.error_bluetooth_off));
                errorDialog.setButton("OK", new BluetoothEnableListener(this));
                errorDialog.show();
            } else {
                // Fill the list with bonded devices that offer the service UUID

                this.devices.clear();
                // devices was cleared just above, so repeated resumes do not stack duplicate
                // entries.
                Set<BluetoothDevice> pairedDevices = deviceAdapter.getBondedDevices();
                // UUID.fromString throws IllegalArgumentException if the registry value is not a
                // valid UUID string.
                UUID uuid = UUID.fromString(DeviceRegistry.getInstance().getServiceUuid());

                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        ParcelUuid[] uuids = device.getUuids();
                        // getUuids can return null when the device's services are not known, and
                        // such devices are skipped.
                        if (uuids == null) {
                            continue;
                        }

                        // Each matching UUID adds an entry, so a device that lists the service
                        // UUID more than once appears more than once.
                        for(ParcelUuid serviceUuid : uuids) {
                            if(serviceUuid.getUuid().equals(uuid)) {
                                DeviceItem entry = new DeviceItem(this, device.getName());

                                // The entry whose name equals the saved selected device name
                                // starts marked as selected.
                                if(DeviceItem.getName(entry).equals(DeviceRegistry.getInstance().getSelectedDeviceName())) {
                                    DeviceItem.setSelected(entry, true);
                                }

                                this.devices.add(entry);
                            }
                        }
                    }
                }

                // No paired device offers the service, so the no-association dialog is shown and
                // the list is left unbound.
                if(devices.size() == 0) {
                    final AlertDialog errorDialog = new AlertDialog.Builder(this).create();
                    errorDialog.setTitle(getString(StringResourceIds.error_title));
                    errorDialog.setMessage(getString(StringResourceIds.error_bluetooth_noassociation));
                    errorDialog.setButton("OK", new BluetoothCancelListener(this));
                    errorDialog.show();
                } else {
                    ListView listView = (ListView) findViewById(WidgetIds.listView);
                    // A new adapter replaces the previous one on each resume, bound to the
                    // refilled devices list.
                    this.deviceAdapter = new DeviceAdapter(this, this, this.devices);
                    listView.setAdapter(this.deviceAdapter);
                    listView.setOnItemClickListener(new BluetoothItemClickListener(this));
                    Button nextBtn = (Button) findViewById(WidgetIds.btnNext);
                    nextBtn.setOnClickListener(new BluetoothScanClickListener(this));
                    this.deviceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Posts a DeviceErrorDialog to the UI thread, so it may be called from a background thread.
     */
    public void showStatus(String message) {
        this.runOnUiThread(new DeviceErrorDialog(this, message));
    }
}
