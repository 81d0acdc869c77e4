/*
 * OK-button listener of the USB unplug dialog: cancels the dialog first, then asks the connector
 * singleton to detach the reader.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.sdk.ConnectorIntent;

class UsbUnplugConfirmClick implements DialogInterface.OnClickListener
{
    UsbUnplugClick parent;

    UsbUnplugConfirmClick(final UsbUnplugClick parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
        ConnectorIntent.getInstance().requestDetach();
    }
}
