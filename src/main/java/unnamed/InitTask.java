/*
 * Runs the retry-queue worker thread from an AsyncTask and hands its TaskResult to onResult on the
 * UI thread.
 */
package unnamed;

import android.os.AsyncTask;

public class InitTask extends AsyncTask<Void,Void,TaskResult> {
	TaskResult result= new TaskResult();
	@Override
	protected void onPreExecute() {
	}
	@Override
	protected TaskResult doInBackground(Void... params) {
		return runInit(params);
	}
	
	protected void onResult(TaskResult result) {
	}
	
	@Override
	protected void onPostExecute(TaskResult result) {
		onResult(result);
	}
	

	protected TaskResult runInit(Void... params) {

		try
		{
			RetryQueueWorker retryer= new RetryQueueWorker();
			retryer.start();
			// join blocks the background thread until the worker ends; an interrupt returns the
			// task's own result with flags added.
			retryer.join();
			result=retryer.result;
		} catch(InterruptedException e)
		{
			e.printStackTrace();
			result.addFlags(32,1);
			return result;
		}
		
		return result;
	}
}
