/*
 * OK-button handler for the Bluetooth device-off error dialog. Pressing it closes that dialog
 * through dismiss, and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

class BluetoothErrorDismissListener implements DialogInterface.OnClickListener {

	final BluetoothWaitingClickListener owner;
	
	BluetoothErrorDismissListener(BluetoothWaitingClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
