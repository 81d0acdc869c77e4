/*
 * OK-button listener of the Bluetooth unplug dialog: asks the connector singleton to detach the
 * reader, then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.sdk.ConnectorIntent;

class BluetoothUnplugConfirmClick implements DialogInterface.OnClickListener
{
    BluetoothUnplugClick parent;

    BluetoothUnplugConfirmClick(final BluetoothUnplugClick parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        ConnectorIntent.getInstance().requestDetach();
        dialog.cancel();
    }
}
