/*
 * OK-button handler for the integration USB device-off error dialog. Pressing it dismisses the
 * dialog and does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

class IntegrationUsbErrorDismissListener implements DialogInterface.OnClickListener {

	final IntegrationUsbDisconnectedClickListener owner;
	
	IntegrationUsbErrorDismissListener(IntegrationUsbDisconnectedClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
