package unnamed;

import android.content.DialogInterface;

/**
 * OK button of the USB device-off error; it only dismisses the dialog.
 */
class UsbErrorOkClick implements DialogInterface.OnClickListener
{
    UsbConnectClick parent;

    UsbErrorOkClick(final UsbConnectClick parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.dismiss();
    }
}
