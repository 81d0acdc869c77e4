/*
 * Handles a tap on the footer while a Bluetooth reader shows as disconnected. If the connector
 * reports a device available, it opens the device screen; otherwise it shows an error alert whose
 * OK button dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;

class BluetoothConnectClick implements View.OnClickListener
{
    DeviceFooterFragment parent;

    BluetoothConnectClick(final DeviceFooterFragment frag)
    {
        parent = frag;
    }

    @Override
    public void onClick(View v)
    {
        if (ConnectorIntent.getInstance().isDeviceAvailable())
            parent.openDeviceScreen();
        else
        {
            // create() returns the dialog instance, so the title, message and button can be set on
            // it before show().
            AlertDialog alertDialog = new AlertDialog.Builder(parent.getActivity()).create();
            alertDialog.setTitle(parent.getString(StringResourceIds.key_errortitle));
            alertDialog.setMessage(parent.getString(StringResourceIds.error_bluetooth_deviceoff));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ConnectErrorDismissClick(this));
            alertDialog.show();
        }
    }
}
