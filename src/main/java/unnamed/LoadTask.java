/*
 * Runs RetryQueueWorker on its own thread, waits for it, and passes the worker's result to
 * handleResult, which does nothing here and is meant to be overridden.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class LoadTask extends AsyncTask<Void, Void, TaskResult> {
    Context context;

    protected void handleResult(TaskResult result) {

    }

    @Override
    protected void onPreExecute() {

    }

    public LoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected TaskResult doInBackground(Void... voids) {
        TaskResult result;
        RetryQueueWorker worker = new RetryQueueWorker();
        worker.start();

        try {
            worker.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // On interruption the worker's result is read without waiting for the worker to
            // finish, so it may not be final yet.
            result = worker.result;
            return result;
        }

        return worker.result;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        handleResult(result);
    }

}
