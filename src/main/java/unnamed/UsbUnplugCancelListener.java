/*
 * Negative-button handler of the USB unplug confirmation dialog. It keeps the footer listener that
 * built it.
 */
package unnamed;

import android.content.DialogInterface;

class UsbUnplugCancelListener implements DialogInterface.OnClickListener {

	final UsbUnplugClickListener owner;
	
	UsbUnplugCancelListener(UsbUnplugClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
