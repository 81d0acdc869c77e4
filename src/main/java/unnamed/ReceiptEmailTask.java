package unnamed;

import android.app.AlertDialog;

import com.dravitro.smartphone.gui.PaymentActivity;

/**
 * Runs ExtractTask on a receipt and reports success or failure in an alert.
 */
public class ReceiptEmailTask extends ExtractTask {

    final PaymentActivity activity;

    @Override
    protected void onPostExecute(Object result) {
        this.handleResult((TaskResult) result);
    }

    public ReceiptEmailTask(PaymentActivity activity, Receipt receipt) {
        super(receipt);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_receiptloading));
    }

    @Override
    protected void handleResult(TaskResult result) {
        // Nothing is shown once the activity is finishing, since its dialogs need a live window.
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            if (result.isSuccess()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                builder.setTitle(activity.getString(StringResourceIds.receipt_title));
                builder.setMessage(activity.getString(StringResourceIds.receipt_sended));
                builder.setPositiveButton("OK", new ReceiptOkListener(this));
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                builder.setTitle(activity.getString(StringResourceIds.error_title));
                // Any failure reports the email error message.
                builder.setMessage(activity.getString(StringResourceIds.error_email));
                builder.setPositiveButton("OK", new ReceiptEmailErrorOkListener(this));
                builder.show();
            }
        }
    }
}
