package unnamed;

import com.dravitro.smartphone.gui.printer.MenuActivity;

/**
 * Printer menu row "open drawer": opens the cash drawer (the tablet's OpenTrayRunnable).
 */
public class PrintTestRunnable implements Runnable {
    final MenuActivity activity;

    public PrintTestRunnable(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing address or port only shows the not-found alert.
        if (PrinterSettings.getIp() == null || PrinterSettings.getPort() == null) {
            activity.showAlert(activity.getString(ResourceIds.printer_not_found_title), activity.getString(ResourceIds.printer_not_found_message));
        } else {
            new PrinterOpenTask(activity).execute(new String[0]);
        }
    }
}
