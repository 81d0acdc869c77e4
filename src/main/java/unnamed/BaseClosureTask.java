package unnamed;

import android.os.AsyncTask;

/**
 * Runs setup, then the transaction step, then, unless the device is Bluetooth, the ticket record
 * and the state sync, reporting TaskResult flags.
 */
public class BaseClosureTask extends AsyncTask {

	protected TransactionSyncTask	printer;
	protected byte[]						receiptData;

	TaskResult result = new TaskResult();

	@Override
	protected Object doInBackground(Object[] params) {
		return doWork((Void[]) params);
	}
	public String	message	= "";
	@Override
	protected void onPreExecute() {
	}

	/**
	 * A failed setup returns with group 4096 flag 8, and an interrupted one with flag 1. Nothing
	 * after setup runs in either case.
	 */
	protected TaskResult doWork(Void... params) {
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
		try {
			publishProgress(new PrintPhase[] { PrintPhase.CLOSURE });
			printer = new TransactionSyncTask();
			printer.start();
			printer.join();
			// result now shares printer.status, so later merges and flags also land there.
			result = printer.status;
			if (printer.responseBytes != null) {
				receiptData = printer.responseBytes;
			}
			// message takes responseCode even when the step failed.
			message = printer.responseCode;
			if (!printer.status.isFailed()) {
				String deviceType = SessionManager.getInstance().getDevice();
				SessionManager.getInstance();
				// Bluetooth devices skip the ticket fetch, and receiptData keeps the printer's
				// bytes.
				if (!deviceType.equals("BLUETOOTH")) {
					publishProgress(new PrintPhase[] { PrintPhase.TICKET });

					RecordSyncTask recorder = new RecordSyncTask();
					recorder.idpaymentLocal = "0";
					recorder.idpayment = "0";
					recorder.start();
					recorder.join();
					// Both branches merge the recorder status. Only success replaces receiptData
					// and runs the state sync.
					if (recorder.status.isFailed()) {

						result.merge(recorder.status);
					} else {
						result.merge(recorder.status);
						receiptData = recorder.ticketRecord.getData();
						publishProgress(new PrintPhase[] { PrintPhase.STATE });
						MuxTask resultSync = new MuxTask();
						resultSync.start();
						resultSync.join();
						if (!resultSync.resultState.isSuccess()) {
							// Group 16 flag 8 marks a failed state sync without stopping the task.
							result.addFlags(16, 8);
						}
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			result.addFlags(32, 1);
		}

		String deviceType = SessionManager.getInstance().getDevice();
		SessionManager.getInstance();
		// The AUDIO status check runs even after the failures above and never alters result.
		if (deviceType.equals("AUDIO")) {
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

	protected void handleProgress(PrintPhase... tasks) {
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		handleProgress((PrintPhase[]) values);
	}
}
