/*
 * Callers fill the public fields and then call execute. doWork copies the fields onto a
 * CardPaymentWorker, and each helper thread is started and joined in turn, so the background
 * thread blocks until that step ends. The worker's errorLog becomes the result, and later steps
 * either merge into it or add flag groups. TICKET and STATE progress reach handleProgress on the
 * UI thread.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Runs one payment through CardPaymentWorker. Cash, cheque, voucher, other and manual go straight to
 * the worker. Card methods run setup first, then for "JUSP" devices fetch or save a ticket and
 * sync state.
 */
public class CardPaymentTask extends AsyncTask {

	public CardPaymentWorker		paymentWorker;
	
	/**
	 * amount and method are required. If either is null, doWork only adds group 32 flag 1024 and
	 * returns.
	 */
	public Double			amount			= null;
	public String			reference		= null;
	public CardData				card	= null;
	public String			authCode		= null;
	public String			description		= null;
	public String			currency		= null;
	public PaymentType		method			= null;
	public boolean			offline;
	/**
	 * Set from the payment's ticket, then replaced by the synced ticket record's data when that
	 * fetch succeeds. It stays null if neither supplies bytes.
	 */
	public byte[]			responseBytes;
	
	
	TaskResult			result			= new TaskResult();

	@Override
	protected Object doInBackground(Object[] params) {
		// execute() hands an Object[] to this raw task, and doWork reads no parameter.
		return doWork();
	}

	@Override
	protected void onPreExecute() {
	}

	protected TaskResult doWork(Void... params) {
		if (amount == null || method == null) {
			result.addFlags(32, 1024);
		} else {

			// These five types skip setup, and the worker never gets signatureSupported,
			// chipEnabled or customField1 set for them.
			if (method == PaymentType.CASH || method == PaymentType.CHEQUE || method == PaymentType.VOUCHER || method == PaymentType.OTHER
					|| method == PaymentType.MANUAL) {
				paymentWorker = new CardPaymentWorker();
				paymentWorker.amount = amount;
				paymentWorker.batchNo = reference;
				paymentWorker.paymentType = method;
				paymentWorker.extraSource = card;
				paymentWorker.merchantRef = authCode;
				paymentWorker.operatorId = description;

				paymentWorker.start();

				try {
					paymentWorker.join();
					result = paymentWorker.errorLog;
				} catch (Exception e) {
					e.printStackTrace();
					result.addFlags(4096, 1);
					return result;
				}
			} else {
				// Card types need setup first. If setup fails, the run returns group 4096 flag 8
				// before any worker exists; an interrupt returns group 4096 flag 1.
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

					paymentWorker = new CardPaymentWorker();
					paymentWorker.amount = amount;
					paymentWorker.paymentType = method;
					paymentWorker.batchNo = reference;
					paymentWorker.extraSource = card;
					paymentWorker.merchantRef = authCode;
					paymentWorker.operatorId = description;
					// Only the card path sets these fields: signature support is turned on,
					// chipEnabled comes from offline, and the currency goes in customField1.
					paymentWorker.signatureSupported = true;
					paymentWorker.chipEnabled = offline;
					paymentWorker.customField1 = currency;
					paymentWorker.start();


					try {
						paymentWorker.join();
						result = paymentWorker.errorLog;
						if (paymentWorker.payment != null && paymentWorker.payment.ticket != null && paymentWorker.payment.ticket.getBytes() != null) {
							responseBytes = paymentWorker.payment.ticket.getBytes();
						}
						if (method != PaymentType.CASH && method != PaymentType.CHEQUE && method != PaymentType.VOUCHER && method != PaymentType.OTHER
								&& method != PaymentType.MANUAL) {
							// The ticket and state steps run only after the worker succeeds on a
							// payment whose device is "JUSP".
							if (!paymentWorker.errorLog.isFailed()) {
								if (paymentWorker.payment != null) {
									if (paymentWorker.payment.device != null) {
										if (paymentWorker.payment.device.equals("JUSP")) {
											// fetch the ticket from the server only for a fallback or flagged reader result
											if (paymentWorker.cardReaderResult != null
													&& (paymentWorker.cardReaderResult == null
															|| paymentWorker.cardReaderResult.isPrimary
															|| !paymentWorker.cardReaderResult.partG.equals("00000000")
															|| !paymentWorker.cardReaderResult.partH.equals("000000")
															|| !paymentWorker.cardReaderResult.partI.equals("000000")
															|| paymentWorker.cardReaderResult.secondaryResult != null)
													&& (paymentWorker.cardReaderResult == null
															|| paymentWorker.cardReaderResult.isPrimary || paymentWorker.cardReaderResult.secondaryResult != null)) {
												// This branch runs when cardReaderResult is non-null
												// and is either primary or has a secondaryResult.
												// That pair alone satisfies the group with the part
												// checks, so the part values do not change which
												// branch is taken.
												publishProgress(new CardPaymentPhase[] { CardPaymentPhase.TICKET });
												RecordSyncTask recorder = new RecordSyncTask();
												recorder.idpaymentLocal = paymentWorker.payment.paymentId + "";
												recorder.idpayment = paymentWorker.payment.paymentIdRemote;
												recorder.start();
												recorder.join();
												// The recorder's status is merged either way, but
												// responseBytes changes only when the fetch
												// succeeds.
												if (recorder.status.isFailed()) {
													result.merge(recorder.status);
												} else {
													result.merge(recorder.status);
													responseBytes = recorder.ticketRecord.getData();
												}

											} else {
												// Without a qualifying reader result, an Attachment
												// is built from the session serial, the current time
												// in seconds and the remote payment id. It is stored
												// as the session signature and saved with the
												// session token.
												publishProgress(new CardPaymentPhase[] { CardPaymentPhase.TICKET });
												Attachment attachment = new Attachment();
												attachment.nome = SessionManager.getInstance().getSerial();
												attachment.encodedData = "";
												attachment.mime = TimeUtil.nowInSeconds() + "";
												attachment.reserved1 = paymentWorker.payment.paymentIdRemote;
												SessionManager.getInstance().setSignature(attachment.getData());
												SaveTicketTask saver = new SaveTicketTask(SessionManager.getInstance().getToken(), attachment);
												saver.start();
												saver.join();
												// failed is checked first, so failed gives group 64
												// flag 2, and a run that neither failed nor
												// succeeded gives group 64 flag 4.
												if (saver.failed) {
													result.addFlags(64, 2);
												} else {
													if (!saver.success) {
														result.addFlags(64, 4);
													}
												}
											}
											// This runs after either ticket branch, and the
											// MuxTask's outcome is not read here.
											publishProgress(new CardPaymentPhase[] { CardPaymentPhase.STATE });
											MuxTask resultSave = new MuxTask();
											resultSave.start();
											resultSave.join();

										}
									}
								}
							}
						}
					} catch (InterruptedException e) {
						// An interrupt at any joined step adds group 32 flag 1, and the run still
						// falls through to the audio check.
						e.printStackTrace();
						result.addFlags(32, 1);
					}

				// On "AUDIO" devices a StatusCheckTask runs, and every outcome returns the same
				// result object.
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

	protected void handleProgress(CardPaymentPhase... tasks) {
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		// Each publishProgress call passes a CardPaymentPhase[], which varargs hands through as
		// that same array, so this cast holds.
		handleProgress((CardPaymentPhase[]) values);
	}

}
