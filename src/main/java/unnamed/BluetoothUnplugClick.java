/*
 * Handles a tap on the footer while a Bluetooth reader is connected by asking for confirmation in
 * a dialog. OK goes to BluetoothUnplugConfirmClick and the cancel button to
 * BluetoothUnplugCancelClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class BluetoothUnplugClick implements View.OnClickListener
{
    DeviceFooterFragment parent;

    BluetoothUnplugClick(final DeviceFooterFragment frag)
    {
        parent = frag;
    }

    @Override
    public void onClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.getActivity());
        // setCancelable(true) lets the back key close the dialog without running either button
        // listener.
        builder.setMessage(parent.getResources().getString(StringResourceIds.dialog_unplug)).setCancelable(true)
            .setPositiveButton("OK", new BluetoothUnplugConfirmClick(this)).setNegativeButton(parent.getResources().getString(StringResourceIds.cancel), new BluetoothUnplugCancelClick(this));
        builder.show();
    }
}
