package unnamed;

import android.util.Log;

public class MuxTransaction extends  Thread
{
	public TaskResult status = new TaskResult();


	@Override
	public void run() {

		runWithRetry(1.0f);

	}



	/**
	 * Each retry calls this again with key lowered by 0.01 (1.0, 0.99, 0.98 and so on), with no
	 * lower bound. Retries go on until the handshake, state and totals steps all succeed.
	 */
	private void runWithRetry(float key)
	{
	    
		HandshakeTask handshakeTask = new HandshakeTask(key);
		handshakeTask.start();
		try {
			handshakeTask.join();
		} catch (InterruptedException e1) {
			e1.printStackTrace();

			// An interrupted handshake is flagged and ends this level without the final status
			// check.
			status.addFlags(32, 16384);
		
			return;
		}

		if (handshakeTask.success)
		{
			try
			{
		    	AudioSettings.getInstance().setVolumeLeft(AudioSettings.getInstance().getVolumeLeft());
		    	AudioSettings.getInstance().setVolumeRight(handshakeTask.terminalId);
				AudioSettings.getInstance().setVolumeLeft(AudioSettings.getInstance().getVolumeLeft());
		    	Log.d("Mux", "OPEN REQUEST");
				PaymentSetupTask openPayment = new PaymentSetupTask();
				openPayment.start();
				openPayment.join();
				Log.d("Mux", "STATE REQUEST");
				MuxTask stateTask = new MuxTask();
				stateTask.sessionToken = SessionManager.getInstance().getSerial();
				stateTask.start();
				stateTask.join();
				// This 60 s wait follows every state request, whether it succeeded or not.
				sleep(60000);
				if (stateTask.resultState.isSuccess())
				{
					Log.d("Mux", "STATE OK -> TOTALS REQUEST");
		    		
					SessionInitThread syncThread = new SessionInitThread();

					syncThread.start();
					syncThread.join();

					if (syncThread.result.isSuccess())
					{

						Log.d("Mux", "TOTALS OK");

		    			AudioSettings.getInstance().setEnabled(false);
		    			
		    			CalibrationTask calibration = new CalibrationTask();
		    			calibration.volumeRx = AudioSettings.getInstance().getVolumeLeft();
		    			calibration.volumeTx = AudioSettings.getInstance().getVolumeRight();
		    			calibration.run();
		    			calibration.join();
		    		
					}
					else
					{
						Log.d("Mux", "TOTALS ERROR" + String.format("%06x", syncThread.result.getFlags()));
						// Waits before retrying are 2 min after a totals error, 3 s after a state
						// error and 1 s after a failed handshake.
						sleep(120000);
						runWithRetry( (float) (key - 0.01) );

					}
		    	
		    	}
				else
		    	{
					Log.d("Mux", "STATE ERROR :" + String.format("%06x", stateTask.resultState.getFlags()));
					sleep(3000);
					runWithRetry( (float) (key - 0.01) );

				}
		    	
				
			}
			catch (Exception e)
			{
				Log.d("Mux", "EXCEPTION");
				runWithRetry( (float) (key - 0.01) );

			}
			
			
		}
		else
		{
			Log.d("Mux", "FAILURE");
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				

			}
			runWithRetry( (float) (key - 0.01) );
		
			
		}

		// Runs once per level, after any nested retries have returned.
		try
		{
			StatusCheckTask task = new StatusCheckTask();
			task.start();	   
			task.join();
			
		} catch (InterruptedException e1) {
			e1.printStackTrace();		
		}
		
		

	}


	


}
