/*
 * Handles a tap on the footer while a USB reader shows as disconnected. It opens the device screen
 * if the connector reports a device available; otherwise it shows an error alert whose OK button
 * UsbErrorOkClick handles.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;

class UsbConnectClick implements View.OnClickListener
{
    DeviceFooterFragment parent;

    UsbConnectClick(final DeviceFooterFragment frag)
    {
        parent = frag;
    }

    @Override
    public void onClick(View arg0)
    {
        if (ConnectorIntent.getInstance().isDeviceAvailable())
            parent.openDeviceScreen();
        else
        {
            // create() returns the dialog instance, so the title, message and button are set on it
            // before show().
            AlertDialog alertDialog = new AlertDialog.Builder(parent.getActivity()).create();
            alertDialog.setTitle(parent.getString(StringResourceIds.key_errortitle));
            alertDialog.setMessage(parent.getString(StringResourceIds.error_usb_deviceoff));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new UsbErrorOkClick(this));
            alertDialog.show();
        }
    }
}
