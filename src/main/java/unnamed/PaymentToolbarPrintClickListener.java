package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.PaymentActivity;

/**
 * Print button: checks printer credentials, then connects in the background before printing.
 */
public class PaymentToolbarPrintClickListener implements android.view.View.OnClickListener {

    final PaymentActivity activity;

    public PaymentToolbarPrintClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (PaymentActivity.hasCredentialsFor(activity)) {
            // Set before the task runs, because the connect task reads activity.apiClient.
            activity.apiClient = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
            (new PaymentPrinterCheckTask(activity)).execute(new String[0]);
        } else {
            PaymentActivity.showAlertFor(activity, activity.getResources().getString(StringResourceIds.printer_not_found_title), activity.getResources().getString(StringResourceIds.printer_not_found_message));
        }
    }
}
