package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.printer.PrinterActivity;

/**
 * Next button of PrinterActivity: keeps the selected printer's name in PrinterSettings and closes
 * the list; with no selection nothing happens.
 */
public class DeviceConfirmListener implements View.OnClickListener {

	final PrinterActivity activity;

	public DeviceConfirmListener(PrinterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (PrinterDevice printer : activity.printers) {
			if (printer.selected) {
				PrinterSettings.setDeviceName(DeviceItem.getName(printer));
				activity.finish();
			}
		}
	}
}
