/*
 * OK-button handler for the USB device-off error dialog. A press dismisses the dialog and does
 * nothing else.
 */
package unnamed;

import android.content.DialogInterface;

class UsbErrorDismissListener implements DialogInterface.OnClickListener {

	final UsbDisconnectedClickListener owner;
	
	UsbErrorDismissListener(UsbDisconnectedClickListener owner) {
		this.owner = owner;
	}
		
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
