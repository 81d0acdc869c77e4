/*
 * Footer fragment that shows the state of the card reader connection and makes the whole footer
 * tappable. onCreateView inflates the layout, looks up the text, icon and container views, and
 * draws the connected or disconnected state from ConnectorIntent.isOpened(). showConnected and
 * showDisconnected are public and can be called again later to redraw. Each records the flag, then
 * picks icon, text, colour and a root click listener from the device kind in SessionManager:
 * "AUDIO", "USB", "BLUETOOTH" or anything else. Several of the installed listeners call back into
 * openDeviceScreen.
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
import com.dravitro.smartphone.gui.DeviceActivity;

public class DeviceFooterFragment extends Fragment
{
	/**
	 * Status text. It is green when connected, red or orange when disconnected, and grey when no
	 * known device kind is set.
	 */
	TextView connectedText;

	ImageView deviceIcon;

	LinearLayout deviceLayout;

	/**
	 * Inflated root. The whole footer is the click target, and each redraw replaces its listener.
	 */
	View rootView;

	/**
	 * Last state requested; it is set even when the fragment is not added and the views stay
	 * unchanged.
	 */
	boolean connected = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the container adds the returned view itself.
		rootView = inflater.inflate(LayoutIds.fragment_footer, container, false);
		connectedText = (TextView) rootView.findViewById(WidgetIds.tvConnected);
		deviceIcon = (ImageView) rootView.findViewById(WidgetIds.ivDevice);
		deviceLayout = (LinearLayout) rootView.findViewById(WidgetIds.llDevice);
		// Only the initial state comes from the connector; later changes need an explicit call to
		// showConnected or showDisconnected.
		if (ConnectorIntent.isOpened()) showConnected();
		else showDisconnected();
		return rootView;
	}

	/**
	 * Draws the connected state. AUDIO shows the jack icon, USB the usb icon and BLUETOOTH the
	 * bluetooth icon, all with green text. Any other value shows the grey icon with the no-device
	 * text, and a tap on it opens the device screen.
	 */
	public void showConnected()
	{
		connected = true;
        // Views and resources are touched only while the fragment is added, because getResources
        // and getString need an attached activity.
        if (isAdded())
        {
            // White is only a default; every branch below sets its own colour.
            connectedText.setTextColor(getResources().getColor(ColorResources.white));
		
            // getDevice must not return null here. The comparison is case-sensitive, so "usb"
            // falls through to the last branch.
            if (SessionManager.getInstance().getDevice().equals("AUDIO"))
            {
                deviceIcon.setImageResource(DrawableResources.jack);
                connectedText.setText(getString(StringResourceIds.key_juspreaderconnect));
                connectedText.setTextColor(getResources().getColor(ColorResources.green));
                // Setting the root's listener replaces the previous one, so only the handler for
                // the current state answers taps.
                rootView.setOnClickListener(new AudioConnectedClick(this));
            }
            else if (SessionManager.getInstance().getDevice().equals("USB"))
            {
                deviceIcon.setImageResource(DrawableResources.usb);

                connectedText.setText(getString(StringResourceIds.key_juspreaderconnectusb));
                connectedText.setTextColor(getResources().getColor(ColorResources.green));
                rootView.setOnClickListener(new UsbUnplugClick(this));
            }
            else if (SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
            {
                connectedText.setText(getString(StringResourceIds.key_juspreaderconnectbluetooth));
                deviceIcon.setImageResource(DrawableResources.bluetooth);
                connectedText.setTextColor(getResources().getColor(ColorResources.green));
                rootView.setOnClickListener(new BluetoothUnplugClick(this));
            }
            else
            {
                deviceIcon.setImageResource(DrawableResources.jusp_greysmall);
                connectedText.setTextColor(getResources().getColor(ColorResources.grey));
                connectedText.setText(getString(StringResourceIds.key_nodevice));
                rootView.setOnClickListener(new NoDeviceOpenClick(this));
            }
            // setBackgroundColor then replaces the background set from the resource with the
            // resolved white colour.
            deviceLayout.setBackgroundResource(ColorResources.white);
            deviceLayout.setBackgroundColor(getResources().getColor(ColorResources.white));
        }
	}

	/**
	 * Starts DeviceActivity from the hosting activity. It is used by the no-device listeners, and
	 * by the USB and Bluetooth connect listeners when a device is available.
	 */
	final void openDeviceScreen()
	{
		Intent deviceIntent = new Intent(this.getActivity(), DeviceActivity.class);
		startActivity(deviceIntent);
	}

	/**
	 * Mirrors showConnected for the disconnected state. AUDIO uses red text, USB and BLUETOOTH
	 * orange, and any other value the grey no-device text. USB and Bluetooth taps check
	 * availability before opening the device screen.
	 */
	public void showDisconnected()
	{
		connected = false;
        if (isAdded())
        {
            connectedText.setTextColor(getResources().getColor(ColorResources.white));
		
            if (SessionManager.getInstance().getDevice().equals("AUDIO"))
            {
                deviceIcon.setImageResource(DrawableResources.jack);
                connectedText.setText(getString(StringResourceIds.key_juspreaderdisconnect));
                connectedText.setTextColor(getResources().getColor(ColorResources.red));
                rootView.setOnClickListener(new DisconnectedAudioClick(this));
            }
            else if (SessionManager.getInstance().getDevice().equals("USB"))
            {
                deviceIcon.setImageResource(DrawableResources.usb);

                connectedText.setText(getString(StringResourceIds.key_juspreaderdisconnectusb));
                connectedText.setTextColor(getResources().getColor(ColorResources.orange));
                rootView.setOnClickListener(new UsbConnectClick(this));
            }
            else if (SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
            {
                deviceIcon.setImageResource(DrawableResources.bluetooth);
                // Bluetooth shows the waiting overlay text rather than a disconnected message.
                connectedText.setText(getString(StringResourceIds.overlay_juspreaderwaiting));
                connectedText.setTextColor(getResources().getColor(ColorResources.orange));
                rootView.setOnClickListener(new BluetoothConnectClick(this));
            }
            else
            {
                deviceIcon.setImageResource(DrawableResources.jusp_greysmall);
                connectedText.setTextColor(getResources().getColor(ColorResources.grey));
                connectedText.setText(getString(StringResourceIds.key_nodevice));
                rootView.setOnClickListener(new NoDeviceOpenAltClick(this));
            }
            deviceLayout.setBackgroundResource(ColorResources.white);
            deviceLayout.setBackgroundColor(getResources().getColor(ColorResources.white));
        }
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}
}
