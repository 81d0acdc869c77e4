/*
 * Confirm handler for the headers dialog: it sends the typed lines in a PrinterSendTask, but only
 * when an IP and port are stored and the printer client reports itself configured.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class HeadersConfirmListener implements DialogInterface.OnClickListener {
	final HeadersDialogRunnable headersTask;
	final EditText textInput;

	HeadersConfirmListener(HeadersDialogRunnable headersTask, EditText editText) {
		this.headersTask = headersTask;
		this.textInput = editText;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (PrinterSettings.getIp() != null && PrinterSettings.getPort() != null && PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort()).isConfigured()) {
			// Each newline starts a new header row, so text with two line breaks gives three rows.
			new PrinterSendTask(this.headersTask.fragment, this.textInput.getText().toString().split("\n")).execute(new String[0]);
		}
	}
}
