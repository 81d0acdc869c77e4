/*
 * Runs the reader start-up sequence on its own thread and records each outcome as flags in
 * resultState, which the caller reads after join. The device type in SessionManager picks the
 * path. AUDIO or USB polls the reader status, reports versions through PosStateTask, applies the
 * returned host, port and security mode to TerminalSettings, starts ChipReadTask and recovers the
 * last payment's ticket. BLUETOOTH registers and pairs the reader, reports its state and runs
 * AsyncCallThread with a TransactionSubmitter that writes back into this task's resultState. Each
 * step is a thread that is started and then joined, so steps run one after another, and only the
 * AUDIO/USB path reaches the watchdog loop at the end.
 */
package unnamed;

import android.util.Log;

public class MuxTask extends Thread {

    public String sessionToken = null;
    public String terminalId = null; 
    public String bin = null;
	public String contractCode = null; 
    public String appId = null;
	public String expDate = null; 
    public String bitmap = null;
    public String ticketCode = null;

	public boolean roamingFlag = false;
    /**
     * The ticket-recovery step can replace this object with the RecordSyncTask status, so callers
     * should read it only after join.
     */
    public TaskResult resultState = new TaskResult();
    /**
     * Set by a successful ticket recovery, either at start-up or in the watchdog loop, together
     * with lastTicketId and ticketFlag.
     */
    public boolean ticketPending = false;
    public String lastTicketId;
    public boolean ticketFlag = false;

    public MuxTask() {
        super();
    }

    public void run() {

        // Declared at method scope because the watchdog loop tests its flags and replaces it after
        // every pending operation.
        StatusFetcher statusFetcher = null;

        if (SessionManager.getInstance().getDevice().equals("AUDIO") ||
                SessionManager.getInstance().getDevice().equals("USB")) {

            try {
                statusFetcher = new StatusFetcher("00000000");
                statusFetcher.start();
                statusFetcher.join();

                if (statusFetcher.failed == true) {
                    // When the first poll fails, the rest of the set-up is skipped and control
                    // falls through to the loop condition with these flags added.
                    resultState.addFlags(32, 8);

                } else {
                    // A reply that is not flagged adds a flag but does not stop set-up; the same
                    // flag is one of the two conditions that let the watchdog loop run.
                    if (statusFetcher.isFlagged == false) {
                        resultState.addFlags(32, 128);
                    }

                    // Copies the poll results into the public fields; on this path terminalId is
                    // the fixed value SER123 rather than a value read from the device.
                    sessionToken = statusFetcher.url;
                    terminalId = "SER123";                     
                    bin = statusFetcher.mode; 
                    contractCode = statusFetcher.level; 
                    appId = statusFetcher.channel; 
                    expDate = statusFetcher.model; 
                    ticketCode = String.valueOf(statusFetcher.code);
                    bitmap = statusFetcher.statusHex;                    
                    roamingFlag = statusFetcher.isLocked;

                    // Later steps read the serial from SessionManager rather than from this task,
                    // so it must be stored before they start.
                    SessionManager.getInstance().setSerial(statusFetcher.url);
                    Log.d("MUX", "BITMAP: " + statusFetcher.statusHex);

                    PosStateTask wsState = new PosStateTask();
                    // Whitespace is removed, so "1 2A" becomes "12A"; a null mode throws here, and
                    // the outer catch adds (32, 1).
                    wsState.hwVersion = bin.replaceAll("\\s+","");
                    contractCode = statusFetcher.level; 
                    // Underscores are removed, so "AB_01" becomes "AB01", before the value is sent
                    // as atmelVersion.
                    appId = statusFetcher.channel.replaceAll("_", "");
                    wsState.m0Version = contractCode;
                    wsState.atmelVersion = appId;
                    wsState.pairValue = statusFetcher.url; 
                    wsState.token = SessionManager.getInstance().getToken(); 
                    wsState.serialNumber = terminalId;
                    wsState.start();
                    wsState.join();
                    // failed means the state call itself broke; ok false means the server answered
                    // with an error code, which is handled in the else branch further down.
                    if (wsState.failed == true) {
                        resultState.addFlags(32, 2);
                        Log.d("MUX", "wsState error ");
                    } else {
                        if (wsState.ok == true) {
                            TerminalSettings.getInstance().setHost(wsState.address);
                            TerminalSettings.getInstance().setPort(wsState.port);

                            // Only the exact text "0" selects an insecure connection; any other
                            // value, such as "1", selects a secure one, and a null value throws
                            // into the catch.
                            if (wsState.protocol.equals("0")) {
                                TerminalSettings.getInstance().setSecure(false);
                            } else {
                                TerminalSettings.getInstance().setSecure(true);
                            }

                            // A lastAmount that does not parse as a double throws
                            // NumberFormatException, which the outer catch turns into flag (32,
                            // 1).
                            SessionManager.getInstance().setTotalAmount(Double.parseDouble(wsState.lastAmount));
                            boolean flag = false; 

                            // This branch handles only AUDIO and USB, so flag ends up true for USB
                            // and false for AUDIO.
                            if (!SessionManager.getInstance().getDevice().equals("AUDIO")) {
                                flag = true; 
                            }

                            // Takes the host, port and security mode that were just stored in
                            // TerminalSettings, so those setters must run before this constructor
                            // call.
                            ChipReadTask cardTask = new ChipReadTask(TerminalSettings.getInstance().getHost(),
                                    TerminalSettings.getInstance().getPort(),
                                    TerminalSettings.getInstance().getTerminalId(),
                                    TerminalSettings.getInstance().isSecure(),
                                    AudioSettings.getInstance().getVolumeLeft(),
                                    AudioSettings.getInstance().getVolumeRight(),
                                    AudioSettings.getInstance().getSampleRate(),
                                    AudioSettings.getInstance().getBufferSize(),
                                    flag);

                            cardTask.start();
                            cardTask.join();
                            if (cardTask.failed == true) {
                                resultState.addFlags(4096, 8);  
                                Log.d("MUX", "initialize error ");
                                // Returning here also skips the watchdog loop, because that loop
                                // sits after the device branches.
                                return;
                            } else {

                                // A last-payment id of null or "0" means there is no earlier
                                // ticket to fetch.
                                if (wsState.idLastPayment != null && !wsState.idLastPayment.equals("0")) {
                                    Log.d("STATE", "request ticket of last payment " + wsState.idLastPayment);

                                    RecordSyncTask rsTask = new RecordSyncTask();
                                    rsTask.idpayment = wsState.idLastPayment;
                                    rsTask.start();
                                    rsTask.join();

                                    if (rsTask.status.isSuccess() == true) {
                                        // Replaces the accumulated result with the sync task's
                                        // status, so flags added earlier in this run, such as the
                                        // not-flagged flag, no longer show in resultState.
                                        resultState = rsTask.status;
                                        ticketPending = true; 
                                        lastTicketId = wsState.idLastPayment; 
                                        ticketFlag = rsTask.markerFound; 

                                    } else {

                                        // When the fetch fails, it records the payment id in
                                        // reserved1 of an empty attachment and saves that
                                        // attachment, as the TICKET branch of the loop also does.
                                        Attachment attachment = new Attachment();
                                        attachment.nome = SessionManager.getInstance().getSerial();
                                        attachment.encodedData = "";

                                        // The mime field holds the current time in seconds as
                                        // text, not a media type.
                                        attachment.mime = String.valueOf(TimeUtil.nowInSeconds());
                                        attachment.reserved1 = wsState.idLastPayment;

                                        SaveTicketTask task2 = new SaveTicketTask(SessionManager.getInstance().getToken(), attachment);
                                        task2.start();

                                        task2.join();

                                        if (task2.failed) {
                                            resultState.addFlags(64, 2);

                                        } else {
                                            if (task2.success == false) {
                                                resultState.addFlags(64, 4);
                                            } 
                                        }
                                    }
                                }

                            }

                        } else {
                            // Adds (32, 4) for any refusal, plus one extra flag for error code 171
                            // or 174; a null errorCode throws into the catch.
                            resultState.addFlags(32, 4);                            
                            if (wsState.errorCode.equals("171")) {
                                resultState.addFlags(32, 0x00080000);
                            }
                            if (wsState.errorCode.equals("174")) {
                                resultState.addFlags(32, 0x00008000);
                            }

                            Log.d("MUX", "wsState failure ");
                        }

                    }

                }
            } catch (Exception e) {
                // Any exception in the AUDIO/USB set-up adds (32, 1) and then goes on to the
                // watchdog loop condition; it does not return.
                Log.d("Mux", "Exception:" + e.toString() + " " + e.getMessage());
                e.printStackTrace();

                resultState.addFlags(32, 1);
            }

        } else if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
            try {
                // Every outcome of the BLUETOOTH branch ends in a return, so this path never
                // reaches the watchdog loop.
                ReaderStatusTask registerDeviceTask = new ReaderStatusTask();
                registerDeviceTask.start();
                registerDeviceTask.join();
                if (registerDeviceTask.failed) {
                    resultState.addFlags(4096, 8);
                    return;
                }

                //save the deviceId
                DeviceRegistry.getInstance().registerDevice(registerDeviceTask.deviceAddress);

                //Step 2. Pair to device.
                BluetoothPairTask pairTask = new BluetoothPairTask();
                pairTask.start();
                pairTask.join();
                // aborted ends the run, while a pairing that finished without paired only adds a
                // flag and lets the steps go on.
                if (pairTask.aborted) {
                    resultState.addFlags(16, 8);
                    return;
                }

                if (!pairTask.paired) {
                    resultState.addFlags(32, 128);
                }

                //assign session id
                sessionToken = pairTask.pairValue;
                terminalId = registerDeviceTask.deviceAddress;
                bin = pairTask.bin; 
                contractCode = pairTask.contractCode; 
                // appId takes the contract code, so the state call sends the contract code both as
                // m0Version and, without underscores, as atmelVersion.
                appId = pairTask.contractCode; 
                expDate = pairTask.expDate; 

                SessionManager.getInstance().setSerial(pairTask.pairValue);                

                //Step 3. Update PoS State
                PosStateTask wsTask = new PosStateTask();
                wsTask.hwVersion = bin.replaceAll("\\s+","");
                wsTask.m0Version = contractCode; 
                wsTask.atmelVersion = appId.replaceAll("_", "");
                wsTask.pairValue = pairTask.pairValue;
                wsTask.token = SessionManager.getInstance().getToken();
                wsTask.serialNumber = terminalId;
                wsTask.start();
                wsTask.join();

                if (wsTask.failed == true) {
                    resultState.addFlags(16, 2);
                    return;

                } else {
                    if (wsTask.ok == true) {
                        TerminalSettings.getInstance().setHost(wsTask.address);
                        TerminalSettings.getInstance().setPort(wsTask.port);


                        if (wsTask.protocol.equals("0")) {
                            TerminalSettings.getInstance().setSecure(false);
                        } else {
                            TerminalSettings.getInstance().setSecure(true);
                        }

                        // As on the AUDIO path, a lastAmount that is not numeric throws and the
                        // catch below adds (32, 1).
                        SessionManager.getInstance().setTotalAmount(Double.parseDouble(wsTask.lastAmount));

                    } else {
                        resultState.addFlags(32, 4);
                        if (wsTask.errorCode.equals("171")) {
                            resultState.addFlags(32, 0x00080000);
                        }
                        if (wsTask.errorCode.equals("174")) {
                            resultState.addFlags(32, 0x00008000);
                        }
                        // Unlike the AUDIO/USB path, a refusal here stops the run before the
                        // transaction step.
                        return;
                    }
                }

                //Step 4. Do AsyncCallThread
                TransactionSubmitter txn = new TransactionSubmitter(this); 
                AsyncCallThread async = new AsyncCallThread(

                        TerminalSettings.getInstance().getHost(),
                        TerminalSettings.getInstance().getPort(),
                        DeviceRegistry.getInstance().getDeviceId(),
                        TerminalSettings.getInstance().getTerminalId(),  
                        TerminalSettings.getInstance().isSecure(),
                        txn
                        );

                async.start();
                async.join();

                if (async.failed) {
                    resultState.addFlags(4096, 8);
                    return;
                }
                // This path has no status poll, so it returns whether or not the call succeeded.
                return;

            } catch (Exception ex) {
                ex.printStackTrace();
                resultState.addFlags(32, 1);
                return;

            }
        } else {
            // Any other device value leaves resultState untouched and does nothing.
            return;
        }

        // Set to true by every way out of the loop: no pending flag, a failed or not-flagged poll,
        // or an exception.
        boolean loopFlag = false; 

        // Each pass handles at most one pending operation, checked in the order TICKET, ALIGNKEY,
        // CLOSURE, LOG, MANUAL_DDL, DLL, and then polls the status again. The loop ends when no
        // flag matches, when the poll fails or reports not flagged, when an operation throws, or
        // when the condition below no longer holds.
        while(loopFlag == false) {                
            // Checked again on every pass, so a flag added by an operation can stop the loop even
            // when the next poll succeeds.
            if (resultState.isSuccess() == true || resultState.hasFlag(128)) {

                try {
                    //Go do watchdog loop
                    Log.d("MUX", "Pending operation ");

                    if (statusFetcher.hasFlag(Flag.TICKET)) {

                        RecordSyncTask rsTask = new RecordSyncTask();

                        // The remote id is used only when a last transaction exists and its remote
                        // id is not "0"; otherwise idpayment keeps the task's own default.
                        if (SessionManager.getInstance().getLastTransaction() != null && !SessionManager.getInstance().getLastTransaction().paymentIdRemote.equals("0") ) {
                            rsTask.idpayment = SessionManager.getInstance().getLastTransaction().paymentIdRemote; 
                        }

                        // A local payment id of 0 counts as missing and is not sent.
                        if (SessionManager.getInstance().getLastTransaction() != null && SessionManager.getInstance().getLastTransaction().paymentId != 0) {
                            rsTask.idpaymentLocal = String.valueOf(SessionManager.getInstance().getLastTransaction().paymentId);
                        }

                        rsTask.start();
                        rsTask.join();

                        if (rsTask.status.isSuccess() == true) {
                            ticketPending = true; 
                            // Takes the id the sync task used, which is unset when no remote id
                            // was assigned above.
                            lastTicketId = rsTask.idpayment;
                            ticketFlag = rsTask.markerFound;

                        } else {

                            //If rsTask fails, store this id so the ticket can be requested again
                            Attachment attachment = new Attachment();
                            attachment.nome = SessionManager.getInstance().getSerial();
                            attachment.encodedData = "";

                            attachment.mime = String.valueOf(TimeUtil.nowInSeconds());
                            attachment.reserved1 = rsTask.idpayment;

                            SaveTicketTask task2 = new SaveTicketTask(SessionManager.getInstance().getToken(), attachment);
                            task2.start();

                            task2.join();
                            if (task2.failed) {
                                resultState.addFlags(64, 2);

                            } else {
                                if (task2.success == false) {
                                    resultState.addFlags(64, 4);
                                }
                            }

                        }

                    } else if (statusFetcher.hasFlag(Flag.ALIGNKEY)) {     
                        // The ALIGNKEY, CLOSURE, LOG and key-load branches share one pattern:
                        // failed adds (32, 8), a completed call without success adds (32, 16384),
                        // and neither result ends the loop by itself.
                        KeyAlignTask alignTask = new KeyAlignTask(SessionManager.getInstance().getSerial());
                        alignTask.start();
                        alignTask.join();
                        if (alignTask.failed == true) {
                            resultState.addFlags(32, 8);   
                        } else {
                            if (alignTask.success == false) {
                                resultState.addFlags(32, 16384);   
                            }
                        }

                    } else if (statusFetcher.hasFlag(Flag.CLOSURE)) {     

                        UsbTask cloTask = new UsbTask(SessionManager.getInstance().getSerial());
                        cloTask.start();
                        cloTask.join();
                        if (cloTask.failed == true) {
                            resultState.addFlags(32, 8);   
                        } else {
                            if (cloTask.success == false) {
                                resultState.addFlags(32, 16384);   
                            }
                        }

                    } else if (statusFetcher.hasFlag(Flag.LOG)) { 

                        LogTask logTask = new LogTask(SessionManager.getInstance().getSerial());
                        logTask.start();
                        logTask.join();

                        if (logTask.failed == true) {
                            resultState.addFlags(32, 8);   
                        } else {
                            if (logTask.success == false) {
                                resultState.addFlags(32, 16384);   
                            }
                        }

                    } else if (statusFetcher.hasFlag(Flag.MANUAL_DDL)) {

                        // MANUAL_DDL loads keys with InquiryType.INCREMENTAL, while the DLL branch
                        // below uses InquiryType.PRIMO.
                        KeyLoadTask keyLoadTask = new KeyLoadTask(SessionManager.getInstance().getSerial(), InquiryType.INCREMENTAL);
                        keyLoadTask.start();
                        keyLoadTask.join();

                        if (keyLoadTask.failed == true) {
                            resultState.addFlags(32, 8);   
                        } else {
                            if (keyLoadTask.success == false) {     
                                resultState.addFlags(32, 16384);
                            }
                        }

                    }  else if (statusFetcher.hasFlag(Flag.DLL)) { 

                        //Connect to server
                        KeyLoadTask task = new KeyLoadTask(SessionManager.getInstance().getSerial(), InquiryType.PRIMO);
                        task.start();
                        task.join();

                        if (task.failed == true) {
                            resultState.addFlags(32, 8);   
                        } else {
                            if (task.success == false) {
                                resultState.addFlags(32, 16384);   
                            }
                        }

                    }
                    else {
                        // No known operation is pending, so the loop ends without another poll.
                        loopFlag = true; 

                    }

                    //watchdog loop
                    if (loopFlag == false) {
                        // A fresh fetcher is needed because each one is a thread that can be
                        // started only once; its flags pick the operation in the next pass.
                        statusFetcher = new StatusFetcher("00000000");
                        statusFetcher.start();
                        statusFetcher.join();

                        if (statusFetcher.failed == true) {
                            resultState.addFlags(32, 8);
                            loopFlag = true; 

                        } else {
                            if (statusFetcher.isFlagged == false) {
                                resultState.addFlags(32, 128);
                                loopFlag = true; 
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.d("Mux", "Exception:" + e.toString() + " " + e.getMessage());
                    e.printStackTrace();
                    // An exception adds (32, 1) and ends the loop, so an operation that keeps
                    // throwing cannot repeat forever.
                    resultState.addFlags(32, 1);
                    loopFlag = true;
                }

            } else {
                //nothing pending
                loopFlag = true; 

            }
        }

        // Logs the final flags as eight hex digits with leading zeros; a value of 40 prints as
        // 00000028.
        Log.d("Mux Result", String.format("%08x", resultState.getFlags()));
    }

}
