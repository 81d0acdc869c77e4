package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.printer.PrinterActivity;

/**
 * OK on one of PrinterActivity's error dialogs; like BluetoothActivity's, it only closes the dialog.
 */
public class PrinterDialogOkListener implements DialogInterface.OnClickListener {

	final PrinterActivity activity;

	public PrinterDialogOkListener(PrinterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
