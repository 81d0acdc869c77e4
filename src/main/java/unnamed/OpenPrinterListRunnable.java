package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.printer.MenuActivity;
import com.dravitro.smartphone.gui.printer.PrinterActivity;

/**
 * Printer menu row "Bluetooth printer": opens the list of bonded printers, which keeps the one
 * chosen for the tickets' Print.
 */
public class OpenPrinterListRunnable implements Runnable {
    final MenuActivity activity;

    public OpenPrinterListRunnable(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, PrinterActivity.class));
    }
}
