/*
 * OK-button handler for the integration fragment's Bluetooth device-off error dialog. A press
 * dismisses that dialog and has no other effect.
 */
package unnamed;

import android.content.DialogInterface;

class IntegrationBluetoothErrorDismissListener implements DialogInterface.OnClickListener {

	final IntegrationBluetoothWaitingClickListener owner;
	
	IntegrationBluetoothErrorDismissListener(IntegrationBluetoothWaitingClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
