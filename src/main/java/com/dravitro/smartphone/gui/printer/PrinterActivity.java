/*
 * Lists paired Bluetooth devices as selectable printers. onCreate checks three cases in turn: no
 * Bluetooth adapter, Bluetooth switched off, and no usable paired device. Each case shows a
 * one-button error dialog with its own listener instead of building the list. Otherwise the
 * collected PrinterDevice entries stay in the public printers field and back the DeviceAdapter,
 * and the select and confirm listeners receive this activity. A device whose name matches the
 * stored printer name starts out selected.
 */
package com.dravitro.smartphone.gui.printer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import unnamed.ColorResources;
import unnamed.DeviceAdapter;
import unnamed.DeviceConfirmListener;
import unnamed.DeviceRegistry;
import unnamed.DeviceSelectListener;
import unnamed.EnableBluetoothListener;
import unnamed.LayoutIds;
import unnamed.MiscIds;
import unnamed.PrinterDevice;
import unnamed.PrinterDialogCancelListener;
import unnamed.PrinterDialogOkListener;
import unnamed.PrinterSettings;
import unnamed.StringResourceIds;
import unnamed.WidgetIds;

/**
 * Printer activity class.
 *
 */
public class PrinterActivity extends ActionBarActivity {

    /**
     * Filled only in onCreate. It stays empty whenever one of the error dialogs is shown.
     */
    public List<PrinterDevice> printers = new ArrayList<PrinterDevice>();
    public DeviceAdapter printerAdapter;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(unnamed.LayoutIds.activity_printer);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(unnamed.ColorResources.grey_dark));
        }

        // getDefaultAdapter returns null on hardware without Bluetooth, which is the first error
        // case.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {

            AlertDialog ad = new AlertDialog.Builder(this).create();
            ad.setTitle(getString(unnamed.StringResourceIds.error_title));
            ad.setMessage(getString(unnamed.StringResourceIds.error_bluetooth_unsupported));
            ad.setButton("OK", new PrinterDialogOkListener(this));
            ad.show();

        } else {

            if (!bluetoothAdapter.isEnabled()) {
                // bluetooth is turned off
                AlertDialog ad = new AlertDialog.Builder(this).create();
                ad.setTitle(getString(unnamed.StringResourceIds.error_title));
                ad.setMessage(getString(unnamed.StringResourceIds.error_bluetooth_off));
                ad.setButton("OK", new EnableBluetoothListener(this));
                ad.show();
            } else {
                // Get paired devices
                Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                // Parsed once before the loop so that each advertised UUID is compared as a UUID
                // value. UUID.fromString throws IllegalArgumentException if the registry string is
                // not in UUID form.
                UUID uuidJuspConnector = UUID.fromString(DeviceRegistry.getInstance().getUuid());
                // If there are paired devices
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice d : pairedDevices) {
                        ParcelUuid[] uuids = d.getUuids();
                        // the UUIDs may not be known yet
                        if (uuids == null)
                            continue;
                        // A device is added at its first UUID that differs from the registry UUID,
                        // and the break keeps it from being added twice. For example, UUIDs [A,
                        // registry] add the device at A, while a device advertising only the
                        // registry UUID is skipped.
                        for (ParcelUuid uuid : uuids) {
                            if (!uuid.getUuid().equals(uuidJuspConnector)) {
                                PrinterDevice pd = new PrinterDevice(PrinterActivity.this, d.getName());
                                // Pre-selects the device whose name equals the saved printer name,
                                // so a previously chosen printer appears selected.
                                if (PrinterDevice.getName(pd).equals(PrinterSettings.getDeviceName()))
                                    PrinterDevice.setSelected(pd, true);
                                printers.add(pd);
                                break;
                            }
                        }
                    }
                }

                // Also reached when devices are paired but none of them passed the UUID filter.
                if (printers.size() == 0) {
                    AlertDialog ad = new AlertDialog.Builder(this).create();
                    ad.setTitle(getString(unnamed.StringResourceIds.error_title));
                    ad.setMessage(getString(unnamed.StringResourceIds.error_printer_noassociation));
                    ad.setButton("OK", new PrinterDialogCancelListener(this));
                    ad.show();

                } else {

                    ListView lvPrinter = (ListView) findViewById(unnamed.WidgetIds.listView);
                    // The list and Next button are wired only on this path. After any error
                    // dialog, the layout's list view has no adapter and the button has no
                    // listener.
                    printerAdapter = new DeviceAdapter(this, this, printers);
                    lvPrinter.setAdapter(printerAdapter);

                    lvPrinter.setOnItemClickListener(new DeviceSelectListener(this));

                    Button btnNext = (Button) findViewById(unnamed.WidgetIds.btnNext);
                    btnNext.setOnClickListener(new DeviceConfirmListener(this));
                }
            } // end non-error handling
        } // end of BT handling




    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(unnamed.MiscIds.bluetooth, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
