/*
 * Footer click handler for a connected Bluetooth device. It shows an unplug confirmation dialog
 * whose OK button requests a detach from the connector.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class BluetoothUnplugClickListener implements View.OnClickListener {

	final ConnectionStateFragment owner;
	
	BluetoothUnplugClickListener(ConnectionStateFragment owner) {
		this.owner = owner;

	}	
		
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());

		// The dialog is cancelable, so the back key closes it without running either button
		// listener.
		builder.setMessage(owner.getResources().getString(ResourceIds.dialog_unplug))
		.setCancelable(true)
		.setPositiveButton("OK", new BluetoothUnplugConfirmListener(this) )
		.setNegativeButton(owner.getResources().getString(ResourceIds.cancel), new BluetoothUnplugCancelListener(this) );

		AlertDialog alert = builder.create();
		alert.show();
	}
    
}
