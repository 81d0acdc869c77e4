/*
 * Counterpart of the standard connection-state fragment for the integration layout. It wires the
 * Integration-prefixed listeners to the footer instead. onCreateView inflates
 * connection_state_message_integration, caches the text, footer and icon widgets, then calls
 * showConnected or showDisconnected depending on ConnectorIntent.isOpened(). Both show methods
 * branch on the session device string ("AUDIO", "USB", "BLUETOOTH", or anything else) to set icon,
 * message, colour and click handler. The listeners reach back through openDeviceActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.DeviceActivity;

public class ConnectionStateIntegrationFragment extends Fragment {

	// View & widgets
	ImageView iconView;
	TextView statusText;
	LinearLayout footer;

	// State information
	boolean connected = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(Layout.connection_state_message_integration, container, false);

		// Cached here because showConnected and showDisconnected use these fields and are called
		// right after.
		statusText = (TextView) rootView.findViewById(ViewIds.tvConnected);
		footer = (LinearLayout) rootView.findViewById(ViewIds.rllFooter);
		iconView = (ImageView) rootView.findViewById(ViewIds.ivDevice);
		
		if (ConnectorIntent.isOpened()) {

			showConnected();

		} else {

			showDisconnected();
		}		

		return rootView;
	}
	
	/**
	 * Flags the connection as up and restyles the widgets when the fragment is added. For
	 * instance, "BLUETOOTH" gets the bluetooth icon, green connect text and
	 * IntegrationBluetoothUnplugClickListener.
	 */
	public void showConnected() {

		// Updated even when the fragment is not added, so the boolean stays current while the
		// views stay unchanged.
		connected = true;
		// Resource and string lookups need an attached fragment, so the whole restyle is guarded.
		if (isAdded()) {
			statusText.setTextColor( getResources().getColor(ColorIds.white) );

			// The device string is read fresh in each test. A null from getDevice() would throw on
			// equals, and unknown values reach the final else.
			if(SessionManager.getInstance().getDevice().equals("AUDIO")) {
				iconView.setImageResource(DrawableResources2.jack);
				statusText.setText( getString(ResourceIds.key_juspreaderconnect) );
				statusText.setTextColor(getResources().getColor(ColorIds.green));
				footer.setOnClickListener( new IntegrationAudioConnectedClickListener(this) );
			}

			else if(SessionManager.getInstance().getDevice().equals("USB")) {
				iconView.setImageResource(DrawableResources2.usb);
				statusText.setText( getString(ResourceIds.key_juspreaderconnectusb) );
				statusText.setTextColor(getResources().getColor(ColorIds.green));
				footer.setOnClickListener( new IntegrationUsbUnplugClickListener(this) );
			}

			
			else if(SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
				statusText.setText( getString(ResourceIds.key_juspreaderconnectbluetooth) );
				iconView.setImageResource(DrawableResources2.bluetooth);
				statusText.setTextColor(getResources().getColor(ColorIds.green));
				footer.setOnClickListener( new IntegrationBluetoothUnplugClickListener(this) );
			}
			
			else {
				iconView.setImageResource(DrawableResources2.jusp_greysmall);
				statusText.setTextColor(getResources().getColor(ColorIds.grey));
				statusText.setText( getString(ResourceIds.key_nodevice) );
				footer.setOnClickListener( new IntegrationNoDeviceClickListener(this) );
			}

			footer.setBackgroundResource(ColorIds.white);
			footer.setBackgroundColor( getResources().getColor(ColorIds.white));
		}
	}

	
	/**
	 * Disconnected styling. Audio uses red text; USB and Bluetooth use orange; unknown types show
	 * grey no-device text and IntegrationDisconnectedNoDeviceClickListener.
	 */
	public void showDisconnected() {

		connected = false;
		if (isAdded()) {
			statusText.setTextColor( getResources().getColor(ColorIds.white) );

			if(SessionManager.getInstance().getDevice().equals("AUDIO")) {
				iconView.setImageResource(DrawableResources2.jack);
				statusText.setText( getString(ResourceIds.key_juspreaderdisconnect) );
				statusText.setTextColor(getResources().getColor(ColorIds.red));
				footer.setOnClickListener( new IntegrationAudioDisconnectedClickListener(this) );
			}

			else if(SessionManager.getInstance().getDevice().equals("USB")) {
				iconView.setImageResource(DrawableResources2.usb);
				statusText.setText( getString(ResourceIds.key_juspreaderdisconnectusb) );
				statusText.setTextColor(getResources().getColor(ColorIds.orange));
				footer.setOnClickListener( new IntegrationUsbDisconnectedClickListener(this) );
			}

			
			else if(SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
				iconView.setImageResource(DrawableResources2.bluetooth);
				statusText.setText( getString(ResourceIds.overlay_juspreaderwaiting) );
				statusText.setTextColor(getResources().getColor(ColorIds.orange));
				// This handler checks device availability on each click before opening the device
				// screen.
				footer.setOnClickListener( new IntegrationBluetoothWaitingClickListener(this) );
			}
			
			else {
				iconView.setImageResource(DrawableResources2.jusp_greysmall);
				statusText.setTextColor(getResources().getColor(ColorIds.grey));
				statusText.setText( getString(ResourceIds.key_nodevice) );
				footer.setOnClickListener( new IntegrationDisconnectedNoDeviceClickListener(this) );
			}
			
			footer.setBackgroundResource(ColorIds.white);
			footer.setBackgroundColor( getResources().getColor(ColorIds.white));
		}
	}

	
	/**
	 * Called by the integration listeners. CLEAR_TOP finishes activities stacked above an existing
	 * DeviceActivity, and NEW_TASK allows starting it in a new task.
	 */
	final void openDeviceActivity() {
		final Intent intent = new Intent(getActivity(), DeviceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}	
	
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
}
