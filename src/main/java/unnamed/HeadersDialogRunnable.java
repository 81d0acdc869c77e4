/*
 * Opens a dialog with a six-line text box for header rows, but only after checking that a printer
 * IP and port are stored; otherwise it shows the printer-not-found alert and returns. The dialog's
 * button passes the box to HeadersConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;

class HeadersDialogRunnable implements Runnable {
	final AdvancedSettingsFragment fragment;

	HeadersDialogRunnable(AdvancedSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (PrinterSettings.getIp() == null || PrinterSettings.getPort() == null) {
			this.fragment.showAlert(this.fragment.getResources().getString(ResourceIds.printer_not_found_title), this.fragment.getResources().getString(ResourceIds.printer_not_found_message));
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(this.fragment.getActivity()).create();
		dialog.setTitle(this.fragment.getString(ResourceIds.printer_headers));
		dialog.setMessage(this.fragment.getString(ResourceIds.printer_headers_message));
		EditText editText = new EditText(this.fragment.getActivity());
		editText.setLines(6);
		editText.setHint(this.fragment.getString(ResourceIds.printer_headers_rows));
		dialog.setView(editText);
		// The listener keeps a reference to this EditText and reads it only on click, so what gets
		// sent is whatever the box holds when the button is pressed.
		dialog.setButton(this.fragment.getString(ResourceIds.paymenttype_next), new HeadersConfirmListener(this, editText));
		dialog.show();
	}
}
