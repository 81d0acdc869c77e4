/*
 * Runs one payment on its own thread: the caller fills the public fields, starts and joins it,
 * then reads errorLog and payment. Cash, cheque, voucher and other types are recorded with no
 * terminal at all. Card types go down one of two paths chosen by the session device: AUDIO/USB
 * drives a ResponseFetcher, and BLUETOOTH pairs first and then runs a FullPaymentThread that
 * carries a TagDataTask callback. On each path a built Payment is inserted into the local
 * PaymentDao, uploaded with PaymentSendTask, and its local row is deleted only when the upload
 * succeeds. Failures are added to errorLog as flag pairs instead of being thrown.
 */
package unnamed;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.sdk.GPSTracker;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CardPaymentWorker extends Thread
{
    /**
     * Null ends the run with a flag; on card paths it is formatted into an 8-digit string in
     * hundredths for the terminal.
     */
    public Double amount = 0.0;
    /**
     * Input type; MANUAL picks manual processing on the AUDIO/USB path and a non-sale request on
     * the Bluetooth path. Card paths overwrite this field with the type derived from the terminal
     * result.
     */
    public PaymentType paymentType = null;
    /**
     * Copied into payment.description and also passed to ResponseFetcher on the AUDIO/USB path.
     */
    public String batchNo = null;
    public String operatorId;
    public String merchantRef;
    /**
     * Stored as payment.reserved4 on the Bluetooth path; TagDataTask also reads it as the batch
     * argument of its routing request.
     */
    public String customField1 = null;
    /**
     * Stored as payment.reserved5 on the Bluetooth path; TagDataTask replaces it with the routing
     * contract id when routing succeeds.
     */
    public String customField2 = null;
    /**
     * When non-null, its JSON is stored as payment.products on every path.
     */
    public CardData extraSource;
    /**
     * Both flags are passed unchanged to FullPaymentThread and are used only on the Bluetooth
     * path.
     */
    public boolean chipEnabled;
    public boolean signatureSupported;

    /**
     * Collects every failure as a pair of numbers; one run can add more than one pair, so the
     * caller should read it only after join.
     */
    public TaskResult errorLog = new TaskResult();
    /**
     * Filled in place and returned through this field; after a successful upload it holds both the
     * local paymentId and the remote id.
     */
    public Payment payment = new Payment();

    /**
     * Set only on the AUDIO/USB path and left null on the others.
     */
    public ResponseFetcher cardReaderResult;

    @Override
    public void run()
    {
        /** check if amount and payment type are given before starting */
        if (amount==null || paymentType==null)
        {
            // No Payment is built or stored in this case.
            errorLog.addFlags(32, 1024);
            return;
        }

        //cash, cheque, voucher and other payments bypass terminal operation entirely
        if(paymentType==PaymentType.CASH || paymentType==PaymentType.CHEQUE || paymentType==PaymentType.VOUCHER || paymentType==PaymentType.OTHER)
        {
            // Non-card branch: terminal fields stay null, result is always "1" and device is
            // "NOTHING".
            try
            {
                payment.paymentUser = operatorId;
                payment.authorizationCode = null;
                payment.serialNumber = null;
                payment.terminalId = null;
                payment.pan = null;
                payment.stan = null;
                payment.onlineFlag = null;
                payment.actionCode = null;
                payment.amount = amount;
                payment.paymentType = payment.toPaymentTypeCode(paymentType);

                //add geolocation if GPS is enabled
                if (GPSTracker.getInstance(null).getLatitude() != 0)
                {
                    // A latitude of exactly 0 counts as no position; otherwise the value is stored
                    // as "latitude;longitude", for example "45.1;9.2".
                    payment.geolocation = GPSTracker.getInstance(null).getLatitude() + ";" + GPSTracker.getInstance(null).getLongitude();
                }

                payment.ticket = null;
                payment.result = "1";
                payment.acquirer = null;
                payment.device = "NOTHING";
                payment.timestamp = String.valueOf(TimeUtil.nowInSeconds());

                payment.application = this.merchantRef;
                payment.description = this.batchNo;

                //add JSON details of products
                if(extraSource!=null)
                {
                    payment.products = extraSource.toJson();
                }

                //save payment entity
                PaymentDao paymentDao = PaymentDao.getInstance();
                // The row is stored before the upload so the payment is kept if the upload fails;
                // the returned id is written back so that row can be deleted later.
                long pid = paymentDao.insertPayment(payment);
                payment.paymentId = pid;

                paymentDao.close();
                // The day's total takes the payment before the upload, so it counts even if the
                // upload fails.
                SessionManager.getInstance().addToDailyTotal(payment);

                //add current trx to session (enables receipt control)
                SessionManager.getInstance().setLastTransaction(payment);

                //upload payment
                PaymentSendTask paymentTask = new PaymentSendTask();
                paymentTask.token = SessionManager.getInstance().getToken();
                paymentTask.transactionRequest = payment;
                paymentTask.start();
                // join must come before failed, success or paymentId are read, because the upload
                // thread sets them.
                paymentTask.join();

                //check for errors
                if (paymentTask.failed == true)
                {
                    // failed is checked first, so a task with failed true reports only code 2,
                    // even if success is also false.
                    errorLog.addFlags(32, 2);
                }
                else if (paymentTask.success == false)
                {
                    errorLog.addFlags(32, 4);
                }
                else
                {
                    // Only a full success stores the remote id and removes the local row; on
                    // either failure the row stays in the database.
                    payment.paymentIdRemote = paymentTask.paymentId;

                    //delete payment entry from local database
                    PaymentDao paymentDao2 = PaymentDao.getInstance();
                    paymentDao2.deletePayment(payment.paymentId);
                    paymentDao2.close();
                }
            }
            catch (InterruptedException e)
            {
                // An interrupt during the upload join still leaves the inserted local row and the
                // session totals already updated.
                errorLog.addFlags(32, 1);
                e.printStackTrace();
            }
        }
        /** check if active JUSP connection */
        else if(!ConnectorIntent.isOpened() && !SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
        {
            // A device other than BLUETOOTH needs the connector opened. If the connector is open
            // but the device is neither AUDIO, USB nor BLUETOOTH, no branch matches and the run
            // ends with no flag and no payment.
            errorLog.addFlags(4096, 8);
        }
        /** MAIN OPERATION (AUDIO/USB case OR BLUETOOTH) */
        else if(SessionManager.getInstance().getDevice().equals("AUDIO")||SessionManager.getInstance().getDevice().equals("USB"))
        {
            try
            {
                //determine processing mode
                ProcessingMode mode = ProcessingMode.AUTO;
                // Only MANUAL switches to manual mode; every other card type uses AUTO.
                if(paymentType!=null && paymentType==PaymentType.MANUAL)
                {
                    mode = ProcessingMode.MANUAL;
                }

                //STEP 1: format amount
                String amountStr = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toString();
                // For example 12.5 becomes "12.50" after HALF_UP rounding to 2 places, then "1250"
                // once the point is removed. new BigDecimal(double) takes the exact binary value
                // before rounding.
                amountStr=amountStr.replace(".","");

                //pad with zeros
                for(int i=amountStr.length(); i<8; i++)
                {
                    // Left-pads with zeros to 8 characters, so "1250" becomes "00001250"; a string
                    // of 8 or more characters is left as it is.
                    amountStr="0"+amountStr;
                }

                //STEP 2: perform JUSP-enabled transaction request
                cardReaderResult = new ResponseFetcher(
                        SessionManager.getInstance().getSerial(),
                        amountStr,
                        mode,
                        this.batchNo);

                //start and wait
                cardReaderResult.start();
                // Waits for the terminal exchange; the result fields can be read only after this.
                cardReaderResult.join();

                if(cardReaderResult.failed==true)
                {
                    // On a terminal failure no Payment is built, stored or uploaded.
                    errorLog.addFlags(32, 8);
                }
                else
                {
                    // A non-primary result is flagged but the run goes on to store and upload a
                    // payment with result "0".
                    if (cardReaderResult.isPrimary == false)
                    {
                        errorLog.addFlags(32, 16384);
                    }

                    // The first byte of partE picks the type: characters '0', '3' and space give
                    // OTHER, '1' gives CHIP_PIN, '2' and '5' give CHIP_SIGN, and '6' gives MANUAL.
                    // Any other byte, such as '4', keeps the input type.
                    if(cardReaderResult.partE.getBytes()[0] == 0x30)
                    {
                        paymentType = PaymentType.OTHER;
                    }
                    else if(cardReaderResult.partE.getBytes()[0] == 0x31)
                    {
                        paymentType = PaymentType.CHIP_PIN;
                    }
                    else if(cardReaderResult.partE.getBytes()[0] == 0x32)
                    {
                        paymentType = PaymentType.CHIP_SIGN;
                    }
                    else if(cardReaderResult.partE.getBytes()[0] == 0x33)
                    {
                        paymentType = PaymentType.OTHER;
                    }
                    else if(cardReaderResult.partE.getBytes()[0] == 0x35)
                    {
                        paymentType = PaymentType.CHIP_SIGN;
                    }
                    else if(cardReaderResult.partE.getBytes()[0] == 0x36)
                    {
                        paymentType = PaymentType.MANUAL;
                    }
                    else if(cardReaderResult.partE.getBytes()[0] == 0x20)
                    {
                        paymentType = PaymentType.OTHER;
                    }

                    //STEP 3: create new record with flag unsent
                    payment.application = this.merchantRef;
                    payment.paymentUser = this.operatorId;

                    if(cardReaderResult.isPrimary == true)
                    {
                        // A primary result copies the card data from the response parts and uses
                        // the terminal's own timestamp.
                        payment.authorizationCode = cardReaderResult.partC;
                        payment.serialNumber = "SER123";
                        payment.terminalId = SessionManager.getInstance().getSerial();
                        payment.pan = cardReaderResult.partA;
                        payment.stan = cardReaderResult.partD;
                        payment.onlineFlag = cardReaderResult.partG;
                        payment.actionCode = cardReaderResult.partI;
                        payment.amount = amount;
                        payment.setPaymentType(paymentType);

                        //add geolocation if GPS is enabled
                        if (GPSTracker.getInstance(null).getLatitude() != 0)
                        {
                            payment.geolocation = GPSTracker.getInstance(null).getLatitude() + ";" + GPSTracker.getInstance(null).getLongitude();
                        }

                        payment.ticket = null;
                        // Stays "0" until a successful upload replaces it with the remote id.
                        payment.paymentIdRemote = "0";
                        payment.device = "JUSP";
                        payment.acquirer = cardReaderResult.partF;
                        payment.timestamp = String.valueOf(cardReaderResult.timestamp);
                        payment.result = "1";

                        payment.description = this.batchNo;

                        //add JSON details of products
                        if(extraSource!=null)
                        {
                            payment.products = extraSource.toJson();
                        }

                    }
                    else
                    {
                        // A non-primary result stores no authorization code or PAN, takes the
                        // local time, and marks the result "0".
                        payment.description = this.batchNo;
                        payment.authorizationCode = null;
                        payment.timestamp = String.valueOf(TimeUtil.nowInSeconds());
                        payment.pan = null;
                        payment.serialNumber = "SER123";
                        payment.terminalId = SessionManager.getInstance().getSerial();
                        payment.stan = cardReaderResult.partD;
                        payment.onlineFlag = cardReaderResult.partG;
                        payment.actionCode = cardReaderResult.partI;
                        payment.amount = amount;
                        payment.setPaymentType(paymentType);

                        //add geolocation if GPS is enabled
                        if (GPSTracker.getInstance(null).getLatitude() != 0)
                        {
                            payment.geolocation = GPSTracker.getInstance(null).getLatitude() + ";" + GPSTracker.getInstance(null).getLongitude();
                        }

                        payment.ticket = null;
                        payment.paymentIdRemote = "0";
                        payment.device = "JUSP";
                        payment.acquirer = cardReaderResult.partF;
                        payment.result = "0";

                        //add JSON details of products
                        if(extraSource!=null)
                        {
                            payment.products = extraSource.toJson();
                        }
                    }

                    //save payment entity
                    PaymentDao paymentDao = PaymentDao.getInstance();
                    // As on the cash path, the local row is written before the upload so that a
                    // failed upload leaves it stored.
                    long pid = paymentDao.insertPayment(payment);
                    payment.paymentId = pid;
                    paymentDao.close();

                    //STEP 4 (LAST): attempt to finish all stages
                    //upload payment
                    PaymentSendTask paymentTask = new PaymentSendTask();
                    paymentTask.token = SessionManager.getInstance().getToken();
                    paymentTask.transactionRequest = payment;
                    paymentTask.start();
                    paymentTask.join();

                    //check for errors
                    if (paymentTask.failed == true)
                    {
                        // Same outcome codes as the cash path: 2 when the task failed, 4 when the
                        // server did not report success.
                        errorLog.addFlags(32, 2);
                    }
                    else if (paymentTask.success == false)
                    {
                        errorLog.addFlags(32, 4);
                    }
                    else
                    {
                        payment.paymentIdRemote = paymentTask.paymentId;

                        //delete payment entry from local database
                        PaymentDao paymentDao2 = PaymentDao.getInstance();
                        paymentDao2.deletePayment(payment.paymentId);
                        paymentDao2.close();
                    }

                    //add current trx to session (enables receipt control)
                    if(payment.result.equals("1")){
                        // Unlike the cash path, the session totals are updated after the upload,
                        // whatever its outcome, and only for result "1". Declined or non-primary
                        // payments are stored but not counted.
                        SessionManager.getInstance().addToDailyTotal(payment);
                        SessionManager.getInstance().setLastTransaction(payment);
                        SessionManager.getInstance().setTotalAmount(payment.amount);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();

                // Any exception on this path, including one from the database or from reading the
                // response, ends here with the same generic flag.
                errorLog.addFlags(32, 1);
            }
        }
        //BT mode
        else if(SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
        {
            try
            {
                // Pairing has to finish before the card request; a pairing failure or a missing
                // connection ends the run with no payment stored.
                BluetoothPairTask pairTask = new BluetoothPairTask();

                pairTask.start();
                pairTask.join();

                if(pairTask.failed==true)
                {
                    errorLog.addFlags(16, 8);
                }
                else
                {
                    if(pairTask.connected==true)
                    {
                        // The paired device's name is recorded as the selected device before the
                        // payment starts.
                        DeviceRegistry.getInstance().setSelectedDevice(pairTask.device.getName());
                    }
                    else
                    {
                        errorLog.addFlags(16, 128);
                        return;
                    }

                    /* DETERMINE TRANSACTION TYPE */
                    boolean isSale = (paymentType== null || paymentType!= PaymentType.MANUAL);

                    // Same formatting as the AUDIO/USB path: 7 becomes "7.00", then "700", then
                    // "00000700".
                    String tenderEntry
                            = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toString()
                            .replace(".","");

                    //pad tender code with zeros
                    for(int i=tenderEntry.length(); i<8; i++)
                    {
                        tenderEntry="0"+tenderEntry;
                    }

                    // Given this worker so that, as FullPaymentThread's callback, it can read
                    // customField1 and write customField2.
                    TagDataTask cardPaymentTagDataTask = new TagDataTask(this);

                    //STEP 2: perform card payment
                    FullPaymentThread pos7 = new FullPaymentThread(
                            SessionManager.getInstance().getSerial(),
                            tenderEntry,
                            isSale,
                            cardPaymentTagDataTask,
                            chipEnabled,
                            signatureSupported);

                    //start and wait
                    pos7.start();
                    // The result fields of the payment thread are read only after join.
                    pos7.join();

                    if(pos7.failed==true)
                    {
                        // A failure with resultCode 2 gets its own code; any other failure gets
                        // the generic terminal code, and no payment is stored in either case.
                        if(pos7.resultCode== 2)
                        {
                            errorLog.addFlags(32, 16386);
                        }
                        else
                        {
                            errorLog.addFlags(32, 8);
                        }
                    }
                    else
                    {
                        // success false is flagged here, but a payment is still built and stored
                        // with result "0".
                        if(pos7.success==false)
                        {
                            errorLog.addFlags(32, 16384);
                        }

                        // Entry mode and signature flag together pick the stored type; for example
                        // CHIP with no signature gives CHIP_PIN. A mode that matches none of these
                        // keeps the input type.
                        if(pos7.paymentType== CardEntryMode.MAGNETIC && pos7.signatureRequired==true)
                        {
                            this.paymentType= PaymentType.MAGNETIC_SIGN;
                        }
                        else if(pos7.paymentType== CardEntryMode.MAGNETIC && pos7.signatureRequired==false)
                        {
                            this.paymentType= PaymentType.MAGNETIC_PIN;
                        }
                        else if(pos7.paymentType== CardEntryMode.CHIP && pos7.signatureRequired==false)
                        {
                            this.paymentType= PaymentType.CHIP_PIN;
                        }
                        else if(pos7.paymentType== CardEntryMode.CHIP && pos7.signatureRequired==true)
                        {
                            this.paymentType= PaymentType.CHIP_SIGN;
                        }
                        else if(pos7.paymentType== CardEntryMode.MANUAL)
                        {
                            this.paymentType= PaymentType.MANUAL;
                        }
                        else if(pos7.paymentType== CardEntryMode.CONTACTLESS && pos7.signatureRequired==true)
                        {
                            this.paymentType= PaymentType.CONTACTLESS_SIGN;
                        }
                        else if(pos7.paymentType== CardEntryMode.CONTACTLESS && pos7.signatureRequired==false)
                        {
                            this.paymentType= PaymentType.CONTACTLESS;
                        }

                        //STEP 3: create new record with flag unsent
                        payment.application = this.merchantRef;
                        payment.description = this.batchNo;

                        payment.paymentUser = this.operatorId;
                        payment.reserved3 = pos7.tokenResult;
                        payment.authorizationCode = pos7.authorizationCode;
                        // Unlike the AUDIO/USB path, the serial number comes from the device
                        // registry.
                        payment.serialNumber = DeviceRegistry.getInstance().getSerialNumber();
                        payment.terminalId = SessionManager.getInstance().getSerial();
                        payment.pan = pos7.pan;
                        payment.stan = pos7.stan;
                        payment.onlineFlag = pos7.nonlineData;
                        payment.actionCode = "";
                        payment.amount = amount;
                        payment.paymentType = payment.toPaymentTypeCode(this.paymentType);

                        //add geolocation if GPS is enabled
                        if (GPSTracker.getInstance(null).getLatitude() != 0)
                        {
                            payment.geolocation = GPSTracker.getInstance(null).getLatitude() + ";" + GPSTracker.getInstance(null).getLongitude();
                        }

                        payment.setTicket(pos7.ticket);
                        payment.paymentIdRemote = "0";
                        payment.device = "PAX";
                        payment.timestamp = String.valueOf(pos7.timestamp);
                        payment.acquirer = pos7.acquirerId;
                        // Holds the routing contract id if TagDataTask replaced customField2
                        // before this line runs.
                        payment.reserved4 = this.customField1;
                        payment.reserved5 = this.customField2;

                        //add JSON details of products
                        if(extraSource!=null)
                        {
                            payment.products = extraSource.toJson();
                        }

                        // The stored result follows pos7.success; a failure adds the same flag
                        // again as above.
                        if (pos7.success == false)
                        {
                            payment.result = "0";
                            errorLog.addFlags(32, 16384);
                        }
                        else
                        {
                            payment.result = "1";
                        }

                        //save payment entity
                        PaymentDao paymentDao = PaymentDao.getInstance();
                        // The row is stored before the upload so it survives a failed upload; its
                        // id is kept so the row can be deleted after success.
                        long pid = paymentDao.insertPayment(payment);
                        payment.paymentId = pid;
                        paymentDao.close();

                        //STEP 4 (LAST): attempt to finish all stages
                        //upload payment
                        PaymentSendTask paymentTask = new PaymentSendTask();
                        paymentTask.token = SessionManager.getInstance().getToken();
                        paymentTask.transactionRequest = payment;
                        paymentTask.start();
                        paymentTask.join();

                        //check for errors
                        if (paymentTask.failed == true)
                        {
                            errorLog.addFlags(32, 2);
                        }
                        else if (paymentTask.success == false)
                        {
                            errorLog.addFlags(32, 4);
                        }
                        else
                        {
                            // Only a full success stores the remote id and deletes the local row.
                            payment.paymentIdRemote = paymentTask.paymentId;

                            //delete payment entry from local database
                            PaymentDao paymentDao2 = PaymentDao.getInstance();
                            paymentDao2.deletePayment(payment.paymentId);
                            paymentDao2.close();
                        }

                        //add ticket result to session
                        SessionManager.getInstance().setSignature(payment.getTicketBytes());

                        //add current trx to session (enables receipt control)
                        if(payment.result.equals("1")){
                            // Session totals are updated after the upload, whatever its outcome,
                            // and only for result "1".
                            SessionManager.getInstance().addToDailyTotal(payment);
                            SessionManager.getInstance().setLastTransaction(payment);
                            SessionManager.getInstance().setTotalAmount(payment.amount);
                        }
                    }
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                // An interrupt while joining pairing, payment or upload gives the generic flag; a
                // row may already be stored locally.
                errorLog.addFlags(32, 1);
            }
        }
    }
}
