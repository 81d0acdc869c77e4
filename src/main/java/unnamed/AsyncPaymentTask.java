/*
 * Runs one payment end to end on a background thread and reports a TaskResult to the UI thread.
 * doInBackground starts a chain of worker threads and joins each in turn. First a setup step runs
 * for card-like types. Then comes either a new card payment (request result "0") or a check and
 * processing of the last payment (result "1"). Ticket saving or record sync follows, then an
 * optional reader status check, and finally booking of the payment cycle. Progress stages PAYMENT,
 * TICKET and SAVE are published along the way, and subclasses receive them and the final result by
 * overriding onProgress and onResult.
 */
package unnamed;

import android.os.AsyncTask;

public class AsyncPaymentTask extends AsyncTask<Void, OverlayType, TaskResult> {

    protected PaymentRecord request = null;
    protected Payment transaction = null;
    protected PaymentType paymentType = null;
    /**
     * Starts empty, but once a payment worker has run it is replaced by that worker's own status
     * object, so any flags added before that point are dropped.
     */
    protected TaskResult result = new TaskResult();
    /**
     * Holds receipt bytes taken from the payment ticket or, after a record sync, from the synced
     * record; it is only written here and is protected, so subclasses can read it.
     */
    protected byte[] signatureBytes;

    /**
     * Protected: callers create a subclass that overrides onProgress and onResult to receive the
     * outcome.
     */
    protected AsyncPaymentTask(PaymentRecord request, PaymentType paymentType) {
        this.request = request;
        this.paymentType = paymentType;
    }

    /**
     * AsyncTask calls this on the UI thread with each published stage, and it forwards them to the
     * onProgress hook.
     */
    @Override
    protected void onProgressUpdate(OverlayType... values) {
        onProgress(values);
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        onResult(result);
    }

    @Override
    protected void onPreExecute() {

    }

    /**
     * Returns the accumulated TaskResult; every failure is recorded as a pair of flags rather than
     * thrown. Early returns from the setup or last-payment checks skip both the status check and
     * the booking step, while an interruption caught by the outer handler does not.
     */
    @Override
    protected TaskResult doInBackground(Void... params) {

        CardPaymentWorker task = null;
        PaymentProcessor p = null;
        Boolean paymentStatus = false;

        publishProgress(OverlayType.PAYMENT);

        try {

            // Only types other than cash, other, cheque and voucher run the setup step. A failed
            // setup returns flags (4096, 8) and an interrupted one returns (4096, 1), in both
            // cases before any payment is attempted.
            if (paymentType == PaymentType.CASH || paymentType == PaymentType.OTHER || paymentType == PaymentType.CHEQUE || paymentType == PaymentType.VOUCHER) {
                // nothing
            } else {
                try {
                    PaymentSetupTask mPaymentSetupTask = new PaymentSetupTask();
                    mPaymentSetupTask.start();
                    mPaymentSetupTask.join();
                    if (mPaymentSetupTask.errorLog.isFailed()) {
                        result.addFlags(4096, 8);
                        return result;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    result.addFlags(4096, 1);
                    return result;
                }
            }

            // A request result of "0" starts a new payment. Any value other than "0" or "1" skips
            // both branches, leaves paymentStatus false and books nothing.
            if (request.getResult().equals("0")) {

                // The worker takes its inputs from the request under different names: timestamp
                // becomes batchNo, tid becomes merchantRef and authCode becomes operatorId.
                task = new CardPaymentWorker();
                task.amount = request.getAmount();
                task.batchNo = request.getTimestamp();
                task.paymentType = paymentType;
                task.merchantRef = request.getTid();
                task.operatorId = request.getAuthCode();

                task.start();
                // join blocks this background thread until the worker thread finishes, so its
                // errorLog and payment are complete when they are read below.
                task.join();

                paymentStatus = task.errorLog.isSuccess();

                result = task.errorLog;

                // Keeps the payment's ticket bytes only when the payment, its ticket and the byte
                // form are all present; otherwise signatureBytes stays as it was.
                if (task.payment != null) {
                    if (task.payment.ticket != null) {
                        if (task.payment.getTicketBytes() != null) {
                            signatureBytes = task.payment.getTicketBytes();
                        }
                    }
                }

                if (paymentType == PaymentType.CASH || paymentType == PaymentType.CHEQUE || paymentType == PaymentType.VOUCHER || paymentType == PaymentType.OTHER) {
                    // nothing
                } else {
                    // Receipt handling runs only after a successful payment whose device is
                    // "JUSP"; a failed payment or any other device skips it.
                    if (task.errorLog.isFailed()) {
                        // nothing
                    } else if (task.payment.device == null) {
                        // nothing
                    } else if (task.payment.device.equals("JUSP")) {
                        // A record sync is chosen when the reader result is present and any of
                        // these holds: isPrimary is true, partG, partH or partI is non-zero, or a
                        // secondaryResult is set. For example, partG "00000001" on its own picks
                        // the sync, while all-zero parts with false isPrimary and no
                        // secondaryResult fall through to saving a new ticket.
                        if ((task.cardReaderResult != null) && (task.cardReaderResult.isPrimary || !task.cardReaderResult.partG.equals("00000000") || !task.cardReaderResult.partH.equals("000000") || !task.cardReaderResult.partI.equals("000000") || task.cardReaderResult.secondaryResult != null)) {
                            publishProgress(OverlayType.TICKET);

                            RecordSyncTask mRecordSyncTask = new RecordSyncTask();
                            mRecordSyncTask.idpaymentLocal = String.valueOf(task.payment.paymentId);
                            mRecordSyncTask.idpayment = task.payment.paymentIdRemote;
                            mRecordSyncTask.start();
                            mRecordSyncTask.join();
                            if (mRecordSyncTask.status.isFailed()) {
                                // Both outcomes merge the sync status into result; only a
                                // successful sync replaces signatureBytes with the synced record's
                                // data.
                                result.merge(mRecordSyncTask.status);
                            } else {
                                result.merge(mRecordSyncTask.status);
                                signatureBytes = mRecordSyncTask.ticketRecord.getData();
                            }
                        } else {

                            // sync now
                            publishProgress(OverlayType.TICKET);

                            // The attachment carries the serial as its name, empty data, the
                            // current time in seconds as its mime field, and the remote payment
                            // id. Its data is also stored as the session signature before the
                            // upload.
                            final Attachment mA = new Attachment();
                            mA.nome = SessionManager.getInstance().getSerial();
                            mA.encodedData = "";
                            mA.mime = String.valueOf(TimeUtil.nowInSeconds());
                            mA.reserved1 = task.payment.paymentIdRemote;

                            SessionManager.getInstance().setSignature(mA.getData());

                            final SaveTicketTask mSaveTicketTask = new SaveTicketTask(SessionManager.getInstance().getToken(), mA);
                            mSaveTicketTask.start();
                            mSaveTicketTask.join();

                            // failed yields flags (64, 2), and a run that finished without success
                            // yields (64, 4); neither one stops the flow.
                            if (mSaveTicketTask.failed) {
                                result.addFlags(64, 2);
                            } else if (!mSaveTicketTask.success) {
                                result.addFlags(64, 4);
                            }
                        }
                    }
                }
            }

            else if (request.getResult().equals("1")) {

                // Result "1" fetches the last payment using the stored token. A failed fetch adds
                // (32, 2) and an unsuccessful one adds (32, 4), and both return at once.
                LastPaymentTask mLastPaymentTask = new LastPaymentTask();
                mLastPaymentTask.token = SessionManager.getInstance().getToken();
                mLastPaymentTask.start();
                mLastPaymentTask.join();

                if (mLastPaymentTask.failed) {
                    result.addFlags(32, 2);
                    return result;
                } else if (!mLastPaymentTask.success) {
                    result.addFlags(32, 4);
                    return result;
                }

                transaction = mLastPaymentTask.lastPayment;

                // The fetched payment must carry the request's payment id and a non-negative
                // amount; otherwise (32, 1024) is returned without processing. For example, an
                // amount of -5 with matching ids is rejected.
                if (!transaction.paymentIdRemote.equals(request.getIdPayment())) {
                    result.addFlags(32, 1024);
                    return result;
                } else if (transaction.amount < 0) {
                    result.addFlags(32, 1024);
                    return result;
                }

                // The processor is given the fetched payment, with timestamp as ticketId, tid as
                // merchantId and authCode as extraData; its status then becomes result.
                p = new PaymentProcessor(transaction);
                p.ticketId = request.getTimestamp();
                p.merchantId = request.getTid();
                p.extraData = request.getAuthCode();
                p.start();
                p.join();

                paymentStatus = p.status.isSuccess();

                result = p.status;

                if (p.payment != null) {
                    if (p.payment.ticket != null) {
                        if (p.payment.getTicketBytes() != null) {
                            signatureBytes = p.payment.getTicketBytes();
                        }
                    }
                }

                if (paymentType == PaymentType.CASH || paymentType == PaymentType.CHEQUE || paymentType == PaymentType.VOUCHER || paymentType == PaymentType.OTHER) {
                    // nothing
                } else {
                    if (p.status.isFailed()) {
                        // nothing
                    } else if (p.payment.device == null) {
                        // nothing
                    } else if (p.payment.device.equals("JUSP")) {
                        // Here the branch depends on whether the processor has a cardTask. With
                        // none, a new ticket is saved; otherwise the record is synced. These are
                        // the same two paths as in the "0" branch.
                        if (p.cardTask == null) {

                            publishProgress(OverlayType.TICKET);

                            final Attachment mA = new Attachment();
                            mA.nome = SessionManager.getInstance().getSerial();
                            mA.encodedData = "";
                            mA.mime = String.valueOf(TimeUtil.nowInSeconds());
                            mA.reserved1 = p.payment.paymentIdRemote;

                            SessionManager.getInstance().setSignature(mA.getData());

                            final SaveTicketTask mSaveTicketTask = new SaveTicketTask(SessionManager.getInstance().getToken(), mA);
                            mSaveTicketTask.start();
                            mSaveTicketTask.join();

                            if (mSaveTicketTask.failed) {
                                result.addFlags(64, 2);
                            } else if (!mSaveTicketTask.success) {
                                result.addFlags(64, 4);
                            }
                        } else {
                            publishProgress(OverlayType.TICKET);

                            RecordSyncTask mRecordSyncTask = new RecordSyncTask();
                            mRecordSyncTask.idpaymentLocal = String.valueOf(p.payment.paymentId);
                            mRecordSyncTask.idpayment = p.payment.paymentIdRemote;
                            mRecordSyncTask.start();
                            mRecordSyncTask.join();
                            if (mRecordSyncTask.status.isFailed()) {
                                result.merge(mRecordSyncTask.status);
                            } else {
                                result.merge(mRecordSyncTask.status);
                                signatureBytes = mRecordSyncTask.ticketRecord.getData();
                            }
                        }
                    }
                }
            }

        } catch (InterruptedException e) {
            // An interruption anywhere in the main block adds (32, 1) and marks the payment
            // unpaid, but execution still continues to the status check and booking.
            e.printStackTrace();
            result.addFlags(32, 1);
            paymentStatus = false;
        }

        if (paymentType == PaymentType.CASH || paymentType == PaymentType.OTHER || paymentType == PaymentType.CHEQUE || paymentType == PaymentType.VOUCHER) {
            // nothing
        } else {
            // For card-like types whose stored device is "AUDIO", a status check thread runs after
            // the payment; an interruption there is only printed and leaves result unchanged.
            if (SessionManager.getInstance().getDevice().equals("AUDIO")) {

                try {
                    StatusCheckTask mStatusCheckTask = new StatusCheckTask();
                    mStatusCheckTask.start();
                    mStatusCheckTask.join();

                    mStatusCheckTask.status.isFailed();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // SAVE is published before booking, whichever branch ran.
        publishProgress(OverlayType.SAVE);

        // The request is updated with the payment and its remote id, falling back to null and "0",
        // before the booking task sends the ticket, the stan and the paid status.
        if (request.getResult().equals("0")) {
            try {
                if (task != null && task.payment != null) {
                    request.setPaymentType(task.payment);
                } else {
                    request.setPaymentType((Payment) null);
                }
                if (task != null && task.payment != null && task.payment.paymentIdRemote != null) {
                    request.setTicket(task.payment.paymentIdRemote);
                } else {
                    request.setTicket("0");
                }
                BookPaymentCycleTask mBookPaymentCycleTask = new BookPaymentCycleTask();
                mBookPaymentCycleTask.token = SessionManager.getInstance().getToken();
                // A missing ticket or stan is sent as "0".
                String requestTicket = "0";
                if (request != null) {
                    if (request.getTicket() != null) {
                        requestTicket = request.getTicket();
                    }
                }
                mBookPaymentCycleTask.paymentId = requestTicket;
                String requestStan = "0";
                if (request != null) {
                    if (request.getStan() != null) {
                        requestStan = request.getStan();
                    }
                }
                mBookPaymentCycleTask.bookId = requestStan;
                mBookPaymentCycleTask.paid = paymentStatus;
                mBookPaymentCycleTask.start();
                mBookPaymentCycleTask.join();

                // A failed booking adds (32, 2) and an unsuccessful one adds (32, 4); only a
                // successful booking merges the worker's status into result.
                if (mBookPaymentCycleTask.failure) {
                    result.addFlags(32, 2);
                } else if (!mBookPaymentCycleTask.success) {
                    result.addFlags(32, 4);
                } else {
                    result.merge(task.errorLog);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
                result.addFlags(32, 1);
            }
        } else if (request.getResult().equals("1")) {
            try {
                if (p != null && p.payment != null) {
                    request.setPaymentType(p.payment);
                } else {
                    request.setPaymentType((Payment) null);
                }
                if (p != null && p.payment != null && p.payment.paymentIdRemote != null) {
                    request.setTicket(p.payment.paymentIdRemote);
                } else {
                    request.setTicket("0");
                }
                BookPaymentCycleTask mBookPaymentCycleTask = new BookPaymentCycleTask();
                mBookPaymentCycleTask.token = SessionManager.getInstance().getToken();
                String requestTicket = "0";
                if (request != null) {
                    if (request.getTicket() != null) {
                        requestTicket = request.getTicket();
                    }
                }
                mBookPaymentCycleTask.paymentId = requestTicket;
                String requestStan = "0";
                if (request != null) {
                    if (request.getStan() != null) {
                        requestStan = request.getStan();
                    }
                }
                mBookPaymentCycleTask.bookId = requestStan;
                mBookPaymentCycleTask.paid = paymentStatus;
                mBookPaymentCycleTask.start();
                mBookPaymentCycleTask.join();

                if (mBookPaymentCycleTask.failure) {
                    result.addFlags(32, 2);
                } else if (!mBookPaymentCycleTask.success) {
                    result.addFlags(32, 4);
                } else {
                    result.merge(p.status);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
                result.addFlags(32, 1);
            }
        }

        return result;
    }

    /**
     * Empty hook; subclasses override it to react to each published stage on the UI thread.
     */
    protected void onProgress(OverlayType... values) {
    }

    /**
     * Empty hook; subclasses override it to receive the final TaskResult on the UI thread.
     */
    protected void onResult(TaskResult result) {

    }
}
