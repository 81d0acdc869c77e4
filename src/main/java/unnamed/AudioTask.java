/*
 * Runs payment setup, then a readiness check, and on "AUDIO" devices runs setup once more. Each
 * step is a thread that is started and then joined on the AsyncTask background thread, so the
 * steps run strictly in order. The readiness checker's status object is the result passed to
 * handleResult.
 */
package unnamed;

import android.os.AsyncTask;

public class AudioTask extends AsyncTask {
	TaskResult result = new TaskResult();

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
				// If setup fails, the run ends with group 4096 flag 8 and the readiness check
				// never starts.
				result.addFlags(4096, 8);
				return result;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			result.addFlags(4096, 1);
			return result;
		}
		try {
			ReadinessCheckTask statusTask = new ReadinessCheckTask();
			statusTask.start();
			statusTask.join();
			// This replaces the task's own TaskResult with the checker's object. If the join is
			// interrupted instead, the original object gets group 32 flag 1.
			result = statusTask.status;
		} catch (InterruptedException e) {
			e.printStackTrace();
			result.addFlags(32, 1);
		}

		String deviceType = SessionManager.getInstance().getDevice();
		SessionManager.getInstance();
		if (deviceType.equals("AUDIO")) {
			try {
				PaymentSetupTask syncTask = new PaymentSetupTask();
				syncTask.start();
				syncTask.join();
				syncTask.errorLog.isFailed();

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
