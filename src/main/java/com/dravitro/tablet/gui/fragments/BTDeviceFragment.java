package com.dravitro.tablet.gui.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PairedDeviceItem;
import unnamed.DeviceDialogClickListener;
import unnamed.BTDeviceItemClickListener;
import unnamed.BTDeviceListAdapter;
import unnamed.Layout;
import unnamed.ResourceIds;
import unnamed.ViewIds;

/**
 * The paired Bluetooth readers; tapping one selects it (DeviceRegistry) for the next connection.
 * Without Bluetooth, with it off or with nothing paired, an alert says so, as on DeviceActivity.
 */
public class BTDeviceFragment extends Fragment {

	public List deviceItems = new ArrayList();
	public BTDeviceListAdapter deviceAdapter;
	boolean deviceSelected = false;

	public static void setDeviceSelected(BTDeviceFragment fragment, boolean selected) {
		fragment.deviceSelected = selected;
	}

	public Resources getFragmentResources() {
		return getResources();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Layout.menu_bt_devices, container, false);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		int error = 0;
		if (adapter == null) {
			error = ResourceIds.error_bluetooth_unsupported;
		} else if (!adapter.isEnabled()) {
			error = ResourceIds.error_bluetooth_off;
		} else {
			for (BluetoothDevice device : adapter.getBondedDevices()) {
				deviceItems.add(new PairedDeviceItem(this, device.getName()));
			}
			if (deviceItems.isEmpty()) {
				error = ResourceIds.error_bluetooth_noassociation;
			}
		}
		if (error != 0) {
			AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(ResourceIds.error_title));
			alertDialog.setMessage(getString(error));
			alertDialog.setButton(getString(ResourceIds.ok), new DeviceDialogClickListener(this));
			alertDialog.show();
		}
		ListView listView = (ListView) view.findViewById(ViewIds.btList);
		deviceAdapter = new BTDeviceListAdapter(this, getActivity(), deviceItems);
		listView.setAdapter(deviceAdapter);
		listView.setOnItemClickListener(new BTDeviceItemClickListener(this));
		return view;
	}
}
