package unnamed;

import android.os.AsyncTask;

import com.dravitro.smartphone.gui.PaymentActivity;

/**
 * Loads the last payment in the background, showing an overlay until it finishes.
 */
public class LastPaymentLoadTask extends AsyncTask {

    final PaymentActivity activity;

    public LastPaymentLoadTask(PaymentActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPaymentData((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.handleResult((TaskResult) result);
    }

    protected TaskResult loadPaymentData(Void... params) {
        // The retry worker runs to completion before the last payment is fetched.
        RetryQueueWorker retry = new RetryQueueWorker();
        retry.start();
        try {
            retry.join();
        } catch (InterruptedException ex) {
            return new TaskResult(0x20, 2);
        }

        LastPaymentTask task = new LastPaymentTask();
        task.token = SessionManager.getInstance().getToken();
        task.start();

        try {
            task.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return new TaskResult(0x20, 2);
        }

        // A failed fetch leaves currentPayment unchanged.
        if (!task.success) {
            return new TaskResult(0x20, 4);
        }

        // Stored statically because other payment listeners and tasks read it from there.
        PaymentActivity.currentPayment = task.lastPayment;

        PaymentActivity.isLastPayment = PaymentActivity.currentPayment.reserved2.equals("true");

        return new TaskResult();
    }

    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_wspaymentloading));
    }

    protected void handleResult(TaskResult result) {
        // Skips UI work while the activity is finishing, so the overlay is not dismissed here.
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            // Any warning or failure shows the no-payments view, and so does a fetch that ended
            // without a payment (topic 0x20, which TaskResult does not count as failed).
            if (!result.isWarning() && !result.isFailed() && !result.hasFlag(0x20)) {
                PaymentActivity.showPaymentFor(activity);
            } else {
                PaymentActivity.showNoPaymentsFor(activity);
            }
        }
    }
}
