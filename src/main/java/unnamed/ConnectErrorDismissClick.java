/*
 * OK-button listener of the Bluetooth connection error alert built by BluetoothConnectClick; it
 * only dismisses that alert.
 */
package unnamed;

import android.content.DialogInterface;

class ConnectErrorDismissClick implements DialogInterface.OnClickListener
{
    BluetoothConnectClick parent;

    ConnectErrorDismissClick(final BluetoothConnectClick parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.dismiss();
    }
}
