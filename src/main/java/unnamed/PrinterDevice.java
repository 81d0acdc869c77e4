package unnamed;

import com.dravitro.smartphone.gui.printer.PrinterActivity;

/**
 * A bonded Bluetooth printer in PrinterActivity's list: a DeviceItem with a printer icon.
 */
public class PrinterDevice extends DeviceItem {

	public PrinterDevice(PrinterActivity activity, String name) {
		super(activity, name);
		this.iconResId = DrawableResources.printerdark;
	}
}
