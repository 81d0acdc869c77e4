/*
 * Runs payment setup, then a RecordSyncTask whose status becomes the result, then on "AUDIO"
 * devices a status check that leaves the result unchanged. Each step is a thread started and
 * joined on the background thread, so they run in order.
 */
package unnamed;

import android.os.AsyncTask;

public class TicketTask extends AsyncTask {
	protected RecordSyncTask	ticketWorker;
	TaskResult	result		= new TaskResult();
	/**
	 * Both default to "0". cardNumber goes to the worker's idpayment, and cardExpiry goes to its
	 * idpaymentLocal.
	 */
	String		cardNumber	= "0";
	String		cardExpiry	= "0";

	@Override
	protected Object doInBackground(Object[] params) {
		return doWork((Void[]) params);
	}

	@Override
	protected void onPreExecute() {

	}

	protected TaskResult doWork(Void... params) {
		try {
			PaymentSetupTask syncTask = new PaymentSetupTask();
			syncTask.start();
			syncTask.join();
			// If setup fails, the run returns group 4096 flag 8 before the ticket worker is
			// created, so ticketWorker stays null.
			if (syncTask.errorLog.isFailed()) {
				result.addFlags(4096, 8);
				return result;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			result.addFlags(4096, 1);
			return result;
		}
		try {

			ticketWorker = new RecordSyncTask();
			ticketWorker.idpayment = cardNumber;
			ticketWorker.idpaymentLocal = cardExpiry;

			ticketWorker.start();
			ticketWorker.join();

			// ticketWorker remains in the field after the join, so its data is still reachable
			// once the task ends.
			result = ticketWorker.status;
		} catch (InterruptedException e) {
			e.printStackTrace();
			result.addFlags(32, 1);
		}

		String deviceType = SessionManager.getInstance().getDevice();
		SessionManager.getInstance();
		if (deviceType.equals("AUDIO")) {
			try {
				StatusCheckTask statusTask = new StatusCheckTask();
				statusTask.start();
				statusTask.join();
				statusTask.status.isFailed();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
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
