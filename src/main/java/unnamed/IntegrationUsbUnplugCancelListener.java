/*
 * Negative-button handler of the integration USB unplug dialog. It holds the footer listener that
 * built that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class IntegrationUsbUnplugCancelListener implements DialogInterface.OnClickListener {

	final IntegrationUsbUnplugClickListener owner;
	
	IntegrationUsbUnplugCancelListener(IntegrationUsbUnplugClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
}
