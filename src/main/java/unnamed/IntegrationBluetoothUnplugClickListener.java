/*
 * Integration footer handler for a connected Bluetooth device. It builds and shows an unplug
 * confirmation dialog using the fragment's activity and string resources.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class IntegrationBluetoothUnplugClickListener implements View.OnClickListener {

	final ConnectionStateIntegrationFragment owner;
	
	IntegrationBluetoothUnplugClickListener(ConnectionStateIntegrationFragment owner) {
		this.owner = owner;

	}	
		
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());

		// OK requests a detach through the confirm listener. Cancelable means the back key closes
		// the dialog without calling either listener.
		builder.setMessage(owner.getResources().getString(ResourceIds.dialog_unplug))
		.setCancelable(true)
		.setPositiveButton("OK", new IntegrationBluetoothUnplugConfirmListener(this) )
		.setNegativeButton(owner.getResources().getString(ResourceIds.cancel), new IntegrationBluetoothUnplugCancelListener(this) );

		AlertDialog alert = builder.create();
		alert.show();
	}
    
}
