/*
 * The worker is started and joined on the background thread, so its errorLog is complete before
 * onPostExecute hands it to handleResult.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Saves one Receipt through ExtractWorker and returns that task's errorLog. An interrupt sets
 * group 32 flag 1 instead.
 */
public class ExtractTask extends AsyncTask {

	Receipt params;

	TaskResult result = new TaskResult();

	public ExtractTask(Receipt params) {
		super();
		this.params = params;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return doWork((Void[]) params);
	}

	@Override
	protected void onPreExecute() {
	}

	protected TaskResult doWork(Void... params) {
		try {
			// this.params names the Receipt field, because the bare name would be doWork's
			// varargs.
			ExtractWorker recordTask = new ExtractWorker(this.params);
			recordTask.start();
			recordTask.join();
			result = recordTask.errorLog;
		} catch (InterruptedException e) {
			e.printStackTrace();
			result.addFlags(32, 1);
		}
		return result;
	}

	protected void handleResult(TaskResult result) {

	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((TaskResult) result);
	}
}
