package unnamed;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Runs the payment flow on the AsyncTask background thread. Each step is a worker thread that is
 * started and joined at once, so steps run strictly in sequence and later steps read fields filled
 * by earlier ones.
 */
public class TerminalDetectionTask extends AsyncTask<Void,TerminalProgressStep,TaskResult> {
	
	public String sessionId=null;
	public String serialNumber=null;
	public String amount=null;
	public String terminalName=null;
	public String terminalAddress=null;
	public String sessionKey=null;
	public String bitmap=null;
	public String tokenValue=null;
	public boolean offline;
	/**
	 * Flags from every step accumulate here. A successful ticket sync may replace it outright, and
	 * PaymentUploader also adds flags to it.
	 */
	public TaskResult result= new TaskResult();
	public String receiptNumber=null;
	public String lastTicket;
	public boolean hasTicket=false;
	public boolean ticketValid=false;

	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected TaskResult doInBackground(Void... params) {
		return runPayment(params);
	}
	
	/**
	 * Hook for subclasses, called on the UI thread with the value runPayment returned.
	 */
	protected void onResult(TaskResult result) {
	}
	
	/**
	 * Hook for subclasses, called on the UI thread for each publishProgress.
	 */
	protected void onProgress(TerminalProgressStep... progress) {
	}
	
	@Override
	protected void onPostExecute(TaskResult result) {
		onResult(result);
	}
	
	@Override
	protected void onProgressUpdate(TerminalProgressStep... progress) {
		onProgress(progress);
	}
	
	/**
	 * Returns early only when setup fails or is interrupted, when initialization fails, or when
	 * the audio status check fails or is interrupted. Every other path reaches the final return
	 * with whatever flags were added.
	 */
	protected TaskResult runPayment(Void... params) {
		
		// setup check
		try
		{
			PaymentSetupTask setup=new PaymentSetupTask();
			setup.start();
			setup.join();
			// A setup failure stops the flow before any reader step runs.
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
		// audio/USB operations
		if(SessionManager.getInstance().getDevice().
				equals("AUDIO")||
				SessionManager.getInstance().getDevice()
				.equals("USB"))
		{
			// Audio and USB share this branch. The fetcher is declared outside the try so the
			// pending-operation loop can read its flags.
			StatusFetcher fetcher_old=null;
			try
			{
				publishProgress(TerminalProgressStep.STATE);
				fetcher_old=new StatusFetcher("00000000");
				fetcher_old.start();
				fetcher_old.join();
				
				if(fetcher_old.failed)
				{
					result.addFlags(32,8);
				}
				else
				{
					// A fetch that is not flagged adds 32/128 but still continues; the loop below
					// accepts 128 as not stopping it.
					if(!fetcher_old.isFlagged)
					{
						result.addFlags(32,128);
					}
					sessionId=fetcher_old.url;
					serialNumber="SER123";
					amount=fetcher_old.mode;
					terminalName=fetcher_old.level;
					terminalAddress=fetcher_old.channel;
					sessionKey=fetcher_old.model;
					tokenValue=String.valueOf(fetcher_old.code);
					bitmap=fetcher_old.statusHex;
					offline=fetcher_old.isLocked;
					SessionManager.getInstance().setSerial(fetcher_old.url);
					Log.d("MUX","BITMAP: "+fetcher_old.statusHex);
					
					PosStateTask stater=new PosStateTask();
					// Whitespace is stripped from amount and underscores from terminalAddress
					// before they are sent. A null value throws here, and the catch below records
					// it as 32/1.
					stater.hwVersion=amount.replaceAll("\\s+","");
					stater.m0Version=terminalName;
					stater.atmelVersion=terminalAddress.replaceAll("_","");
					stater.pairValue=fetcher_old.url;
					stater.token=SessionManager.getInstance().getToken();
					stater.serialNumber=serialNumber;
					stater.start();
					stater.join();
					// handle errors
					if(stater.failed)
					{
						result.addFlags(32,2);
						Log.d("MUX","wsState error ");
					}
					else if(!stater.ok)
					{
						result.addFlags(32,4);
						if(stater.errorCode.equals("171"))
							result.addFlags(32,524288);
						if(stater.errorCode.equals("174"))
							result.addFlags(32,32768);
						Log.d("MUX","wsState failure ");
					}
					else
					{
						TerminalSettings.getInstance().setHost(stater.address);
						TerminalSettings.getInstance().setPort(stater.port);
						if(stater.protocol.equals("0"))
							TerminalSettings.getInstance().setSecure(false);
						else
							TerminalSettings.getInstance().setSecure(true);
						// parseDouble throws on a null or non-numeric lastAmount. That is caught
						// below as 32/1 and skips initialization.
						SessionManager.getInstance().setTotalAmount(Double.parseDouble(stater.lastAmount));
						
						// initialize the terminal session
						boolean usbConnection=!SessionManager.getInstance().getDevice().equals("AUDIO");
						ChipReadTask initializer=new ChipReadTask(
								TerminalSettings.getInstance().getHost(),
								TerminalSettings.getInstance().getPort(),
								TerminalSettings.getInstance().getTerminalId(),
								TerminalSettings.getInstance().isSecure(),
								AudioSettings.getInstance().getVolumeLeft(),
								AudioSettings.getInstance().getVolumeRight(),
								AudioSettings.getInstance().getSampleRate(),
								AudioSettings.getInstance().getBufferSize(),
								usbConnection);
						initializer.start();
						initializer.join();
						// A failed initialization returns at once, skipping both the
						// pending-operation loop and the audio status check.
						if(initializer.failed)
						{
							result.addFlags(4096,8);
							Log.d("MUX","initialize error ");
							return result;
						}
						
						// fetch the ticket of the last payment
						if(stater.idLastPayment!=null && !stater.idLastPayment.equals("0"))
						{
							Log.d("STATE","request ticket of last payment "+stater.idLastPayment);
							publishProgress(TerminalProgressStep.TICKET);
							
							RecordSyncTask tickful=new RecordSyncTask();
							tickful.idpayment=stater.idLastPayment;
							tickful.start();
							tickful.join();
							if(tickful.status.isSuccess())
							{
								// On success the result is replaced by the sync status, so flags
								// added before this point, such as 32/128, are dropped.
								result=tickful.status;
								hasTicket=true;
								lastTicket=stater.idLastPayment;
								ticketValid=tickful.markerFound;
							}
							else
							{
								// If the ticket can't be fetched, a record with empty data, the
								// current time in seconds and the payment id is saved to the
								// session and sent. The send outcome only adds 64-group flags.
								Attachment tickfulRecord = new Attachment();
								tickfulRecord.nome=SessionManager.getInstance().getSerial();
								tickfulRecord.encodedData="";
								tickfulRecord.mime=String.valueOf(TimeUtil.nowInSeconds());
								tickfulRecord.reserved1=stater.idLastPayment;
								SessionManager.getInstance().setSignature(tickfulRecord.getData());
								
								SaveTicketTask backupTask=new SaveTicketTask(SessionManager.getInstance().getToken(),tickfulRecord);
								backupTask.start();
								backupTask.join();
								if(backupTask.failed)
									this.result.addFlags(64,2);
								else if(!backupTask.success)
									this.result.addFlags(64,4);
							}
						}
					}
				}
					

			}
			catch(Exception e)
			{
				Log.d("Mux","Exception:"+e.toString()+" "+e.getMessage());
				e.printStackTrace();
				// Any exception in this block, including NullPointerException and
				// NumberFormatException, becomes flag 32/1.
				result.addFlags(32,1);
			}
			
			// terminal configuration completed, wait for additional operations
			boolean needFlags=false;
			// Handles one pending operation per pass, in fixed priority: TICKET, ALIGNKEY,
			// CLOSURE, LOG, MANUAL_DDL, DLL. Status is fetched again after each. The loop ends
			// when no known flag is set, when the fetch fails or is not flagged, or when the
			// result is neither a success nor carries 128.
			while(!needFlags&&(this.result.isSuccess()||this.result.hasFlag(128)))
			{
				
				try {
					Log.d("MUX","Pending operation ");
					// If the first fetcher was never created, every branch is skipped and
					// needFlags ends the loop.
					if(fetcher_old!=null && fetcher_old.hasFlag(Flag.TICKET))
					{
						// handle additional operation
						publishProgress(TerminalProgressStep.TICKET);
	
						RecordSyncTask tickful=new RecordSyncTask();
						// The remote id is set only when present and not "0", the local id only
						// when non-zero; either may stay unset.
						if(SessionManager.getInstance().getLastTransaction()!=null && !SessionManager.getInstance().getLastTransaction().paymentIdRemote.equals("0"))
							tickful.idpayment=SessionManager.getInstance().getLastTransaction().paymentIdRemote;
						if(SessionManager.getInstance().getLastTransaction()!=null && SessionManager.getInstance().getLastTransaction().paymentId!=0)
							tickful.idpaymentLocal=String.valueOf(SessionManager.getInstance().getLastTransaction().paymentId);
						tickful.start();
						tickful.join();
						if(tickful.status.isSuccess())
						{
							hasTicket=true;
							lastTicket=tickful.idpayment;
							ticketValid=tickful.markerFound;
						}
						else
						{
							// back up the ticket record
							Attachment tickfulRecord = new Attachment();
							tickfulRecord.nome=SessionManager.getInstance().getSerial();
							tickfulRecord.encodedData="";
							tickfulRecord.mime=String.valueOf(TimeUtil.nowInSeconds());
							tickfulRecord.reserved1=tickful.idpayment;
							SessionManager.getInstance().setSignature(tickfulRecord.getData());
	
							SaveTicketTask backupTask=new SaveTicketTask(SessionManager.getInstance().getToken(),tickfulRecord);
							backupTask.start();
							backupTask.join();
							if(backupTask.failed)
								this.result.addFlags(64,2);
							else if(!backupTask.success)
								this.result.addFlags(64,4);
						}
					}	
					else if(fetcher_old!=null && fetcher_old.hasFlag(Flag.ALIGNKEY))
					{
						// handle additional operation
						publishProgress(TerminalProgressStep.ALIGN);
						
						KeyAlignTask aligner=new KeyAlignTask(SessionManager.getInstance().getSerial());
						aligner.start();
						aligner.join();
						if(aligner.failed)
							this.result.addFlags(32,8);
						else if(!aligner.success)
							this.result.addFlags(32,16384);
					}
					else if(fetcher_old!=null && fetcher_old.hasFlag(Flag.CLOSURE))
					{
						// handle additional operation
						publishProgress(TerminalProgressStep.CLOSURE);
						
						UsbTask closure=new UsbTask(SessionManager.getInstance().getSerial());
						closure.start();
						closure.join();
						if(closure.failed)
							this.result.addFlags(32,8);
						else if(!closure.success)
							this.result.addFlags(32,16384);
					}
					else if(fetcher_old!=null && fetcher_old.hasFlag(Flag.LOG))
					{
						// handle additional operation
						publishProgress(TerminalProgressStep.LOGS);
						
						LogTask logUpload=new LogTask(SessionManager.getInstance().getSerial());
						logUpload.start();
						logUpload.join();
						if(logUpload.failed)
							this.result.addFlags(32,8);
						else if(!logUpload.success)
							this.result.addFlags(32,16384);
					}
					else if(fetcher_old!=null && fetcher_old.hasFlag(Flag.MANUAL_DDL))
					{
						// handle additional operation
						publishProgress(TerminalProgressStep.DLL);
						
						// MANUAL_DDL and DLL both publish DLL progress. They differ only in
						// inquiry type, INCREMENTAL versus PRIMO.
						KeyLoadTask keysync=new KeyLoadTask(SessionManager.getInstance().getSerial(),InquiryType.INCREMENTAL);
						keysync.start();
						keysync.join();
						if(keysync.failed)
							this.result.addFlags(32,8);
						else if(!keysync.success)
							this.result.addFlags(32,16384);
					}
					else if(fetcher_old!=null && fetcher_old.hasFlag(Flag.DLL))
					{
						// handle additional operation
						publishProgress(TerminalProgressStep.DLL);
						
						KeyLoadTask keysync=new KeyLoadTask(SessionManager.getInstance().getSerial(),InquiryType.PRIMO);
						keysync.start();
						keysync.join();
						if(keysync.failed)
							this.result.addFlags(32,8);
						else if(!keysync.success)
							this.result.addFlags(32,16384);
					}
					else
						needFlags=true;
					
					// Fetches the status again so the next pass sees the flags left after this
					// operation.
					if(!needFlags)
					{
						fetcher_old=new StatusFetcher("00000000");
						fetcher_old.start();
						fetcher_old.join();
						
						if(fetcher_old.failed)
						{
							result.addFlags(32,8);
							needFlags=true;
						}
						else if(!fetcher_old.isFlagged)
						{
							result.addFlags(32,128);
							needFlags=true;
						}
					}
					
				} 
				catch (Exception e) {
					// An exception adds 32/1 and ends the loop.
					Log.d("Mux","Exception:"+e.toString()+" "+e.getMessage());
					e.printStackTrace();
					result.addFlags(32,1);
					needFlags=true;
				}
			}
			// Prints getFlags() as 8 zero-padded hex digits; for example, 4096 prints as 00001000.
			Log.d("Mux Result",String.format("%08x", result.getFlags()));
		}

		// Runs after the audio/USB block even when that block added error flags.
		if(SessionManager.getInstance().getDevice().
				equals("AUDIO"))
		{
			// audio status check
			try
			{
				StatusCheckTask checker=new StatusCheckTask();
				checker.start();
				checker.join();
				// A failed check's status is merged into the result, which is then returned.
				if(checker.status.isFailed())
				{
					result.merge(checker.status);
					return result;
				}
			} catch(InterruptedException e)
			{
				e.printStackTrace();
				return result;	
			}
		}
		else if(SessionManager.getInstance().getDevice().
				equals("BLUETOOTH"))
		{
			try
			{
				// For Bluetooth, pairing takes the place of the status fetch, and the serial
				// number comes from DeviceRegistry.
				BluetoothPairTask pairTask=new BluetoothPairTask();
				pairTask.start();
				pairTask.join();
				if(pairTask.pairFailed)
				{
					result.addFlags(16, 8);
				}
				else
				{
					// An unpaired reader still continues and is flagged 32/128, as in the USB
					// path.
					if(!pairTask.paired)
						result.addFlags(32, 128);
					sessionId=pairTask.sessionId;
					SessionManager.getInstance().setSerial(pairTask.sessionId);
					serialNumber=DeviceRegistry.getInstance().getSerialNumber();
					amount=pairTask.amount;
					terminalName=pairTask.terminalAddress;
					terminalAddress=pairTask.terminalAddress;
					sessionKey=pairTask.sessionKey;
					SessionManager.getInstance().setSerial(pairTask.sessionId);
					PosStateTask stater=new PosStateTask();
					stater.hwVersion=amount.replaceAll("\\s+","");
					stater.m0Version=terminalName;
					stater.atmelVersion=terminalAddress.replaceAll("_","");
					stater.pairValue=pairTask.sessionId;
					stater.token=SessionManager.getInstance().getToken();
					stater.serialNumber=serialNumber;
					stater.start();
					stater.join();
					// handle errors
					if(stater.failed)
					{
						result.addFlags(16,2);
					}
					else if(!stater.ok)
					{
						result.addFlags(32,4);
						if(stater.errorCode.equals("171"))
							result.addFlags(32,524288);
						if(stater.errorCode.equals("174"))
							result.addFlags(32,32768);
					}
					else
					{
						TerminalSettings.getInstance().setHost(stater.address);
						TerminalSettings.getInstance().setPort(stater.port);
						if(stater.protocol.equals("0"))
							TerminalSettings.getInstance().setSecure(false);
						else
							TerminalSettings.getInstance().setSecure(true);
						SessionManager.getInstance().setTotalAmount(Double.parseDouble(stater.lastAmount));
						
						this.receiptNumber=stater.firmwareUrl;
						// complete processing
						PaymentUploader uploader=new PaymentUploader(this);
						
						// The uploader holds this task and adds its flags straight to this.result.
						AsyncCallThread keySyncer=new AsyncCallThread(
								TerminalSettings.getInstance().getHost(),
								TerminalSettings.getInstance().getPort(),
								DeviceRegistry.getInstance().getBody(),
								TerminalSettings.getInstance().getTerminalId(),
								TerminalSettings.getInstance().isSecure(),
								uploader);

						keySyncer.start();
						keySyncer.join();
						
						// Only a hard failure is flagged here; ticket-send outcomes come from the
						// uploader.
						if(keySyncer.failed)
						{
							result.addFlags(4096,8);
						}		
					}

				}

			} catch(Exception e)
			{
				e.printStackTrace();
				result.addFlags(32,1);
			}
		}
		return result;
	}
}
