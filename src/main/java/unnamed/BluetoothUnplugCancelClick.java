/*
 * Negative-button listener for the Bluetooth unplug dialog; it keeps a reference to the click
 * handler that built that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class BluetoothUnplugCancelClick implements DialogInterface.OnClickListener
{
    BluetoothUnplugClick parent;

    BluetoothUnplugCancelClick(final BluetoothUnplugClick parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {

    }
}
