/*
 * Runs payment setup, then a KeyExchangeTask whose status becomes the result. On devices other
 * than "BLUETOOTH" it then syncs a ticket record with ids "0" and syncs state, and on "AUDIO"
 * devices it finishes with a status check. Every step is a thread started and joined on the
 * background thread, so the steps run in order.
 */
package unnamed;

import android.os.AsyncTask;

public class DeviceTask extends AsyncTask {

	protected KeyExchangeTask	dllWorker;
	protected byte[]	dllData;
	/**
	 * This value is passed unchanged to the KeyExchangeTask constructor.
	 */
	boolean				enabled	= true;

	TaskResult result = new TaskResult();

	public DeviceTask(boolean enabled) {
		this.enabled = enabled;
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
			publishProgress(new DevicePhase[] { DevicePhase.DLL });
			dllWorker = new KeyExchangeTask(enabled);
			dllWorker.start();
			dllWorker.join();
			result = dllWorker.status;
			if (dllWorker.responseBytes != null) {
				// dllData keeps the key exchange bytes unless a later ticket sync succeeds and
				// replaces them.
				dllData = dllWorker.responseBytes;
			}
			if (!dllWorker.status.isFailed()) {
				String deviceType = SessionManager.getInstance().getDevice();
				SessionManager.getInstance();
				if (!deviceType.equals("BLUETOOTH")) {
					publishProgress(new DevicePhase[] { DevicePhase.TICKET });

					RecordSyncTask recorder = new RecordSyncTask();
					recorder.idpaymentLocal = "0";
					recorder.idpayment = "0";
					recorder.start();
					recorder.join();
					// A failed ticket sync is merged into the result, and the STATE step and
					// MuxTask are skipped.
					if (recorder.status.isFailed()) {

						result.merge(recorder.status);
					} else {
						result.merge(recorder.status);
						dllData = recorder.ticketRecord.getData();
						publishProgress(new DevicePhase[] { DevicePhase.STATE });
						MuxTask resultSync = new MuxTask();
						resultSync.start();
						resultSync.join();
						// If the state sync does not report success, the run adds group 16 flag 8.
						if (!resultSync.resultState.isSuccess()) {
							result.addFlags(16, 8);
						}
					}
				}
			}
		} catch (InterruptedException e) {
			// An interrupt during the key exchange or either sync adds group 32 flag 1, and the
			// audio check still runs.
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

	protected void handleProgress(DevicePhase... tasks) {
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		handleProgress((DevicePhase[]) values);
	}
}
