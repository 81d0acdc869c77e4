/*
 * Negative-button handler of the integration Bluetooth unplug dialog. It keeps a reference to the
 * footer listener that created the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class IntegrationBluetoothUnplugCancelListener implements DialogInterface.OnClickListener {

	final IntegrationBluetoothUnplugClickListener owner;
	
	IntegrationBluetoothUnplugCancelListener(IntegrationBluetoothUnplugClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
