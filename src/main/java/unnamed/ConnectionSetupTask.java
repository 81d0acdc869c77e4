/*
 * Prepares a session on a background thread. It first runs RetryQueueWorker to completion, then
 * runs LastPaymentTask with the session token. When that succeeds, it stores the last payment and
 * its amount in SessionManager. The outcome is a TaskResult handed to handleResult, which does
 * nothing here and is meant to be overridden.
 */
package unnamed;

import android.os.AsyncTask;

public class ConnectionSetupTask extends AsyncTask<Void, Void, TaskResult> {
    final DetectionResultTask owner;

    public ConnectionSetupTask(DetectionResultTask owner) {
        this.owner = owner;
    }

    /**
     * Runs on the UI thread with the background outcome; the empty body leaves reacting to the
     * outcome to subclasses.
     */
    protected void handleResult(TaskResult result) {

    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected TaskResult doInBackground(Void... voids) {
        TaskResult result;
        RetryQueueWorker worker = new RetryQueueWorker();
        worker.start();

        try {
            worker.join();
        } catch (InterruptedException e) {
            result = new TaskResult(32, 2);
            return result;
        }

        LastPaymentTask lastPaymentTask = new LastPaymentTask();
        // The token must be set before start(), because the task's thread reads it once it runs.
        lastPaymentTask.token = SessionManager.getInstance().getToken();
        lastPaymentTask.start();

        try {
            lastPaymentTask.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interruption during either wait gives the same TaskResult(32, 2).
            result = new TaskResult(32, 2);
            return result;
        }

        if (!lastPaymentTask.success) {
            result = new TaskResult(32, 4);
            return result;
        } else {
            // The last transaction and total amount are written only on success; a failed lookup
            // leaves the previous session values in place.
            SessionManager.getInstance().setLastTransaction(lastPaymentTask.lastPayment);
            SessionManager.getInstance().setTotalAmount(lastPaymentTask.lastPayment.amount);
            return new TaskResult();
        }
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        handleResult(result);
    }

}
