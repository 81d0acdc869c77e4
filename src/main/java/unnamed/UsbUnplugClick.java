/*
 * Handles a tap on the footer while a USB reader is connected by asking for confirmation in a
 * dialog. OK goes to UsbUnplugConfirmClick and the cancel button to UsbUnplugCancelClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class UsbUnplugClick implements View.OnClickListener
{
    DeviceFooterFragment parent;

    UsbUnplugClick(final DeviceFooterFragment frag)
    {
        parent = frag;
    }

    @Override
    public void onClick(View arg0)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.getActivity());
        // setCancelable(true) lets the back key close the dialog without running either button
        // listener.
        builder.setMessage(parent.getResources().getString(StringResourceIds.dialog_unplug)).setCancelable(true)
	        .setPositiveButton("OK", new UsbUnplugConfirmClick(this)).setNegativeButton(
	        parent.getResources().getString(StringResourceIds.cancel), new UsbUnplugCancelClick(this));
        builder.show();

    }
}
