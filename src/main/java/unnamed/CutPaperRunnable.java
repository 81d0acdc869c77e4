package unnamed;

import com.dravitro.smartphone.gui.printer.MenuActivity;

/**
 * Printer menu row "print fiscal totals": prints the fiscal totals, the X report (the tablet's
 * PrintTotalsRunnable).
 */
public class CutPaperRunnable implements Runnable {
    final MenuActivity activity;

    public CutPaperRunnable(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing address or port only shows the not-found alert.
        if (PrinterSettings.getIp() == null || PrinterSettings.getPort() == null) {
            activity.showAlert(activity.getString(ResourceIds.printer_not_found_title), activity.getString(ResourceIds.printer_not_found_message));
        } else {
            new PrinterPrintTask(activity).execute(new String[0]);
        }
    }
}
