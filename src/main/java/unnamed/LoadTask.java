package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs the retry worker in the background and passes its result to handleResult on the main
 * thread.
 */
public class LoadTask extends AsyncTask<Void, Void, OperationResult> {
    Context context;

    protected void handleResult(OperationResult result) {

    }

    @Override
    protected void onPreExecute() {

    }

    public LoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected OperationResult doInBackground(Void... voids) {
        OperationResult result;
        RetryQueueWorker worker = new RetryQueueWorker();
        worker.start();

        try {
            worker.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // When interrupted, this returns whatever result the worker holds at that moment.
            result = worker.result;
            return result;
        }

        return worker.result;
    }

    @Override
    protected void onPostExecute(OperationResult result) {
        handleResult(result);
    }

}
