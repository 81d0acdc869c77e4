/*
 * Integration footer handler for a connected USB device. It opens an unplug confirmation dialog
 * whose OK button requests a detach.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class IntegrationUsbUnplugClickListener implements View.OnClickListener {

	final ConnectionStateIntegrationFragment owner;
	
	
	IntegrationUsbUnplugClickListener(ConnectionStateIntegrationFragment owner) {
		this.owner = owner;
	}	
		
	@Override
	public void onClick(View v) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
		
		// setCancelable(true) lets the back key close the dialog without running either button's
		// listener.
		builder.setMessage(owner.getResources().getString(ResourceIds.dialog_unplug))
		.setCancelable(true)
		.setPositiveButton("OK", new IntegrationUsbUnplugConfirmListener(this) )
		.setNegativeButton(owner.getResources().getString(ResourceIds.cancel), new IntegrationUsbUnplugCancelListener(this) );

		AlertDialog alert = builder.create();
		alert.show();

    }
    
}
