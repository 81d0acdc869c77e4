/*
 * Processes one Payment through a PaymentProcessor thread, started and joined on the background
 * thread, whose status becomes the result. Types other than MANUAL, CASH, CHEQUE and OTHER run
 * setup first and an "AUDIO" status check last. For a successful payment on a "JUSP" device, the
 * ticket record is fetched by remote id and state is synced. responseBytes ends up as the
 * payment's ticket bytes or, after a successful fetch, the record's data.
 */
package unnamed;

import android.os.AsyncTask;

public class PaymentTask extends AsyncTask {

	public PaymentProcessor worker;
	public Payment	request;
	public String	merchantId	= null;
	public String	ticketId	= null;
	public String	extraData	= null;
	public byte[]	responseBytes;
	TaskResult		result		= new TaskResult();

	public PaymentTask(Payment request) {
		this.request = request;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return doWork((Void[]) params);
	}

	@Override
	protected void onPreExecute() {
	}

	protected TaskResult doWork(Void... params) {
		// A null request adds group 32 flag 1024 and returns before any thread starts.
		if (request == null) {
			result.addFlags(32, 1024);
			return result;
		}
		// VOUCHER is not among the excluded types, so it runs setup and the audio check like a
		// card payment.
		if (request.getPaymentType() != PaymentType.MANUAL && request.getPaymentType() != PaymentType.CASH && request.getPaymentType() != PaymentType.CHEQUE
				&& request.getPaymentType() != PaymentType.OTHER) {

			try {

				PaymentSetupTask syncTask = new PaymentSetupTask();
				syncTask.start();
				syncTask.join();
				if (syncTask.errorLog.isFailed()) {
					result.addFlags(4096, 8);
					return result;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				result.addFlags(4096, 1);
				return result;
			}
		}

		// merchantId, ticketId and extraData are assigned as they stand, including null, before
		// the worker starts.
		worker = new PaymentProcessor(request);
		worker.extraData = extraData;
		worker.merchantId = merchantId;
		worker.ticketId = ticketId;
		worker.start();

		try {
			worker.join();
			result = worker.status;
			if (worker.payment != null && worker.payment.ticket != null) {
				responseBytes = worker.payment.ticket.getBytes();
			}
			if (worker.payment != null && worker.payment.device.equals("JUSP")) {
				if (!worker.status.isFailed()) {
					publishProgress(new PaymentPhase[] { PaymentPhase.TICKET });
					// Only the remote id is set here; idpaymentLocal keeps whatever value the
					// recorder starts with.
					RecordSyncTask recorder = new RecordSyncTask();
					recorder.idpayment = worker.payment.paymentIdRemote;
					recorder.start();
					recorder.join();
					if (recorder.status.isFailed()) {

						result.merge(recorder.status);
					} else {
						result.merge(recorder.status);
						responseBytes = recorder.ticketRecord.getData();
						publishProgress(new PaymentPhase[] { PaymentPhase.STATE });
						MuxTask resultSync = new MuxTask();
						resultSync.start();
						resultSync.join();
						resultSync.resultState.isSuccess();
					}
				}
			}
		} catch (InterruptedException e) {
			// An interrupt during the worker or either sync adds group 32 flag 1.
			e.printStackTrace();
			result.addFlags(32, 1);
		}
		// Cash-like types end here and skip the audio status check.
		if (request.getPaymentType() == PaymentType.MANUAL || request.getPaymentType() == PaymentType.CASH || request.getPaymentType() == PaymentType.CHEQUE
				|| request.getPaymentType() == PaymentType.OTHER) {
			return result;
		}
		if (SessionManager.getInstance().getDevice().equals("AUDIO")) {
			try {
				StatusCheckTask statusTask = new StatusCheckTask();
				statusTask.start();
				statusTask.join();
				if (statusTask.status.isFailed()) {

					return result;
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
				return result;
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

	protected void handleProgress(PaymentPhase... tasks) {
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		handleProgress((PaymentPhase[]) values);
	}
}
