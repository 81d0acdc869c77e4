package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.tablet.gui.DeviceActivity;

import java.util.List;

/**
 * Draws the device rows and highlights the selected one in a different text colour.
 */
public class DeviceDialogListAdapter extends ArrayAdapter {

	final DeviceActivity activity;
	private List items = null;
	
	public DeviceDialogListAdapter(DeviceActivity activity, Context context, List items) {
		
		// Rows returned by getView use the layout it inflates, not this one.
		super(context, Layout.listview_profile, items);
		
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public View getView(int pos, View aConvertView, ViewGroup parent) {
		
		View mView = aConvertView;
		DeviceViewHolder mHolder = null;
		
		// New rows inflate the layout and store a holder in the tag. Recycled rows reuse that
		// holder.
		if(mView == null) {
			
		    mView = LayoutInflater.from(getContext()).inflate(Layout.listview_bluetooth, parent, false);
		    mHolder = new DeviceViewHolder();
		    
			mHolder.nameView = (TextView) mView.findViewById(ViewIds.tvName);
			mHolder.iconView = (ImageView) mView.findViewById(ViewIds.ivImage);
			
			mView.setTag(mHolder);
		} 
		else {
			
		    mHolder = (DeviceViewHolder) mView.getTag();
		}
		
		
		// Colour is set in both branches because a recycled row keeps the colour of the item it
		// last showed.
		if (((BluetoothDeviceItem)items.get(pos)).selected) {
			
			mHolder.nameView.setTextColor(activity.getResources().getColor(ColorIds.jusp));
		}
		else {
			
			mHolder.nameView.setTextColor(activity.getResources().getColor(ColorIds.grey_dark));
		}
		
		mHolder.nameView.setText(((BluetoothDeviceItem)items.get(pos)).name);
		mHolder.iconView.setImageResource(((BluetoothDeviceItem)items.get(pos)).iconResId);
				
		return mView;
	}	
}
