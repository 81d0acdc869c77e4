/*
 * Runs the terminal setup sequence on the AsyncTask background thread. Each step is its own
 * thread, started and then joined in turn. Stages are reported through onProgress and the combined
 * TaskResult through onResult, both on the UI thread. A failed setup check stops everything;
 * otherwise session init's result becomes the task's result, and later steps merge their statuses
 * or add flags into it.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Same setup check and audio status check as TerminalDetectionTask, with a session init and a stored-ticket
 * sync in place of the payment steps.
 */
public class SetupTask extends AsyncTask<Void,SetupStep,TaskResult> {

	/**
	 * Holds session init's response bytes, replaced by the synced ticket's data when the ticket
	 * sync succeeds.
	 */
	protected byte[] payload; 
	protected SessionInitThread totalTask; 
	
	TaskResult result= new TaskResult();

	@Override
	protected void onPreExecute() {
	}
 
	@Override
	protected TaskResult doInBackground(Void... params) {
		return runSetup(params);
	}
 
	protected void onResult(TaskResult result) {
	}
	
	protected void onProgress(SetupStep... progress) {
	}
	
	@Override
	protected void onPostExecute(TaskResult result) {
		onResult(result);
	}
	
	@Override
	protected void onProgressUpdate(SetupStep... progress) {
		onProgress(progress);
	}
	

	protected TaskResult runSetup(Void... params) {
		// setup check
		try
		{
			PaymentSetupTask setup=new PaymentSetupTask();
			setup.start();
			setup.join();
			if(setup.errorLog.isFailed())
			{
				result.addFlags(4096,8);
				return result;
			}
		} catch(InterruptedException e)
		{
			e.printStackTrace();
			result.addFlags(4096,1);
			return result;
		}

		try
		{
			publishProgress(SetupStep.TOTAL);
			totalTask= new SessionInitThread();
			totalTask.start();
			totalTask.join();
			// From here result is the same object as totalTask.result, so later merges and flags
			// change both.
			result=totalTask.result;
			if(totalTask.responseBytes!=null)
				payload=totalTask.responseBytes;
			
			// sync stored tickets
			if(!totalTask.result.isFailed()
					&&!SessionManager.getInstance().getDevice()
					.equals("BLUETOOTH"))
			{
				publishProgress(SetupStep.TICKET);
				RecordSyncTask syncer=new RecordSyncTask();
				syncer.idpayment="0";
				syncer.idpaymentLocal="0";
				syncer.start();
				syncer.join();
				if(syncer.status.isFailed())
				{
					result.merge(syncer.status);
				}
				else
				{
					payload=syncer.ticketRecord.getData();
					result.merge(syncer.status);
					publishProgress(SetupStep.STATE);
					MuxTask syncMux= new MuxTask();
					syncMux.start();
					syncMux.join();
					if(syncMux.resultState.isSuccess()==false)
						result.addFlags(0x00000010, 0x00000008);
				}
			}
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
			// An interrupt here is flagged but does not return, so the audio check below still
			// runs.
			result.addFlags(32,1);
		}

		if(SessionManager.getInstance().getDevice().
				equals("AUDIO"))
		{
			// audio status check
			try
			{
				StatusCheckTask checker=new StatusCheckTask();
				checker.start();
				checker.join();
				if(checker.status.isFailed())
				{
					result.merge(checker.status);
					return result;
				}
			} catch(InterruptedException e)
			{
				e.printStackTrace();
				// An interrupted audio check returns without adding a flag.
				return result;	
			}
		}
		return result;
	}
}
