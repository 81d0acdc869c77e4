package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

public class KeyTicketPrintClickListener implements View.OnClickListener {
	
	final KeyActivity activity;
	final AlertDialog dialog;
	final byte[] data;
	
	public KeyTicketPrintClickListener(KeyActivity activity, AlertDialog dialog, byte[] data) {
		
		this.activity = activity;
		this.dialog = dialog;
		this.data = data;
	}
	
	@Override
	public void onClick(View v) {
		
		// Dismissed first in both branches, before printing or the not-found alert.
		dialog.dismiss();
		
		// Without a device nothing is printed; the printer-not-found alert shows instead.
		if (KeyActivity.hasDevice(activity)) {
			activity.printData(data, SessionManager.getInstance().getDevice());
		}
		else {
			KeyActivity.showAlert(activity, activity.getResources().getString(StringResourceIds.printer_not_found_title), activity.getResources().getString(StringResourceIds.printer_not_found_message));
		}
	}
}
