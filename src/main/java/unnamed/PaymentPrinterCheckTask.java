package unnamed;

import android.os.AsyncTask;

import com.dravitro.smartphone.gui.PaymentActivity;

/**
 * Checks the printer configuration off the UI thread and starts printing if it passes.
 */
public class PaymentPrinterCheckTask extends AsyncTask {

    final PaymentActivity activity;

    PaymentPrinterCheckTask(PaymentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.connectPrinter((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onConnectResult((Boolean) result);
    }

    protected Boolean connectPrinter(String... params) {
        // Relies on apiClient being set by the print click handler before execute.
        return activity.apiClient.isConfigured();
    }

    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(activity, activity.getResources().getString(StringResourceIds.printer_connecting));
    }

    protected void onConnectResult(Boolean result) {
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            // This overlay is dismissed first, and the print task then shows its own.
            if (result) {
                (new PrintReceiptTask(activity))
                        .execute(new String[0]);
            } else {
                // An unconfigured printer reports printer_error_message rather than the not-found
                // message.
                PaymentActivity.showAlertFor(
                        activity,
                        activity.getResources().getString(
                                StringResourceIds.printer_not_found_title),
                        activity.getResources().getString(
                                StringResourceIds.printer_error_message));
            }
        }
    }
}
