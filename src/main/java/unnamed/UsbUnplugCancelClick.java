/*
 * Negative-button listener for the USB unplug dialog; it keeps a reference to the click handler
 * that built that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class UsbUnplugCancelClick implements DialogInterface.OnClickListener
{
    UsbUnplugClick parent;

    UsbUnplugCancelClick(final UsbUnplugClick parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {

    }
}
