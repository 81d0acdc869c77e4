package unnamed;

import com.dravitro.smartphone.gui.printer.MenuActivity;

/**
 * Printer menu row "print fiscal closure": prints the fiscal closure, the Z report (the tablet's
 * ClosureRunnable).
 */
public class FeedPaperRunnable implements Runnable {
    final MenuActivity activity;

    public FeedPaperRunnable(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing address or port only shows the not-found alert.
        if (PrinterSettings.getIp() == null || PrinterSettings.getPort() == null) {
            activity.showAlert(activity.getString(ResourceIds.printer_not_found_title), activity.getString(ResourceIds.printer_not_found_message));
        } else {
            new PrinterCloseTask(activity).execute(new String[0]);
        }
    }
}
