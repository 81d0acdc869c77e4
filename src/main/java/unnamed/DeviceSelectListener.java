package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.printer.PrinterActivity;

/**
 * Marks the tapped printer as the only selected one (BluetoothItemClickListener's twin).
 */
public class DeviceSelectListener implements AdapterView.OnItemClickListener {

	final PrinterActivity activity;

	public DeviceSelectListener(PrinterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int position, long id) {
		for (PrinterDevice printer : activity.printers) {
			DeviceItem.setSelected(printer, false);
		}
		DeviceItem.setSelected(activity.printers.get(position), true);
		activity.printerAdapter.notifyDataSetChanged();
	}
}
