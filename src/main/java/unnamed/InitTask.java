package unnamed;

import android.os.AsyncTask;

public class InitTask extends AsyncTask<Void,Void,OperationResult> {
	OperationResult result= new OperationResult();
	@Override
	protected void onPreExecute() {
	}
	@Override
	protected OperationResult doInBackground(Void... params) {
		return runInit(params);
	}
	
	protected void onResult(OperationResult result) {
	}
	
	@Override
	protected void onPostExecute(OperationResult result) {
		onResult(result);
	}
	

	/**
	 * Adopts the retry worker's result whole. If interrupted before the worker finishes, the fresh
	 * result carries 32/1 alone.
	 */
	protected OperationResult runInit(Void... params) {

		try
		{
			RetryQueueWorker retryer= new RetryQueueWorker();
			retryer.start();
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
