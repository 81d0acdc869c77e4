/*
 * Books one payment cycle. It publishes SAVE, then runs BookPaymentCycleTask with the session
 * token, payment id "0", the record's stan as book id and paid set to false. It joins that task
 * and turns its outcome into group 32 flags.
 */
package unnamed;

import android.os.AsyncTask;

public class SyncTask extends AsyncTask {

	/**
	 * Must be set before doWork runs; if it is null, the run adds group 32 flag 1 and returns.
	 */
	protected PaymentRecord settings = null;
	protected TaskResult result = new TaskResult();

	protected SyncTask(PaymentRecord input) {

	}

	protected TaskResult doWork(Void... params) {

		publishProgress(new SyncProgressStep[] { SyncProgressStep.SAVE });
		try 
		{
			if(settings==null){
				result.addFlags(32, 1);
				return result;
			}
			BookPaymentCycleTask save = new BookPaymentCycleTask();
			save.token = SessionManager.getInstance().getToken();
			save.paymentId = "0";
			// falls back to "0" when no stan is set
			save.bookId = (settings != null && settings.getStan()!=null && !settings.getStan().equals("0"))?settings.getStan(): "0";
			save.paid = false;
			
			save.start();
			save.join();
			// failure is checked before success, so a failure adds flag 2 and a run with neither
			// flag set adds flag 4.
			if(save.failure){
				result.addFlags(32, 2);
			}else if(!save.success){
				result.addFlags(32, 4);
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			result.addFlags(32, 1);
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return doWork((Void[]) params);
	}

	@Override
	protected void onPreExecute() {
		
	}

	protected void handleResult(TaskResult result) {
		
	}

	protected void handleProgress(SyncProgressStep... tasks) {
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((TaskResult)result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		handleProgress((SyncProgressStep[])values);
	}
}
