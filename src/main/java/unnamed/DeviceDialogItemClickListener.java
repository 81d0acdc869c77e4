package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.DeviceActivity;

	/**
	 * Keeps exactly one device selected: every item is cleared, then the tapped position is
	 * marked.
	 */
	public  class DeviceDialogItemClickListener implements AdapterView.OnItemClickListener {

		final DeviceActivity activity;
		
		public DeviceDialogItemClickListener(DeviceActivity activity) {

			this.activity = activity;			
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			
			for (BluetoothDeviceItem item2 : activity.deviceList) {
				
				BluetoothDeviceItem.setSelected(item2, false);
			}
			
			BluetoothDeviceItem.setSelected(activity.deviceList.get(position), true);
			// Redraws the list so the new selection's colour appears.
			activity.deviceAdapter.notifyDataSetChanged();
			
			ConnectorIntent.getInstance().register(activity);
		}		
	}
