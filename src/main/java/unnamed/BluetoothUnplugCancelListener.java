/*
 * Negative-button handler for the Bluetooth unplug confirmation dialog. It holds the footer
 * listener that built that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class BluetoothUnplugCancelListener implements DialogInterface.OnClickListener {

	final BluetoothUnplugClickListener owner;
	
	BluetoothUnplugCancelListener(BluetoothUnplugClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
