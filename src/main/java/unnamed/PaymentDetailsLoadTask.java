package unnamed;

import android.os.AsyncTask;

public class PaymentDetailsLoadTask extends AsyncTask {
	final PaymentDetailsFragment fragment;

	public PaymentDetailsLoadTask(PaymentDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... voidArr) {
		return checkConnection((Void[]) voidArr);
	}

	@Override
	protected void onPostExecute(Object taskResult) {
		handleResult((TaskResult) taskResult);
	}

	/**
	 * Runs off the UI thread. The retry-queue worker is joined before the last-payment fetch
	 * starts, so the two never run at the same time.
	 */
	protected TaskResult checkConnection(Void... voidArr) {
		RetryQueueWorker retryQueueWorker = new RetryQueueWorker();
		retryQueueWorker.start();
		try {
			retryQueueWorker.join();
		} catch (InterruptedException e) {
			return new TaskResult(32, 2);
		}
		LastPaymentTask lastPaymentTask = new LastPaymentTask();
		lastPaymentTask.token = SessionManager.getInstance().getToken();
		lastPaymentTask.start();
		try {
			lastPaymentTask.join();
			if (lastPaymentTask.success) {
				// Only a successful fetch replaces the shared static payment that the print task
				// reads.
				PaymentDetailsFragment.currentPayment = lastPaymentTask.lastPayment;
				return new TaskResult();
			}
			return new TaskResult(32, 4);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return new TaskResult(32, 2);
		}
	}

	@Override
	protected void onPreExecute() {
	}

	protected void handleResult(TaskResult taskResult) {
		// Skip if the fragment was detached while the task ran.
		if (this.fragment.isAdded()) {
			if (taskResult.isSuccess()) {
				this.fragment.populate();
			} else {
				this.fragment.showMessage(this.fragment.getString(ResourceIds.key_errortitle), this.fragment.getString(ResourceIds.error_network));
			}
		}
	}
}
