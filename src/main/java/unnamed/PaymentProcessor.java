package unnamed;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.sdk.GPSTracker;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Runs one payment request on its own thread. After join, the outcome is read from status, payment
 * and responseBytes.
 */
public class PaymentProcessor extends Thread {



    public String ticketId = null;
    public String merchantId = null;
    public String extraData = null;
    private Payment request;
    public TaskResult status = new TaskResult();
    public Payment payment = null;
    public byte[] responseBytes = null;

    public CardReaderTask cardTask;



    public PaymentProcessor(Payment paymentRequest)
    {
        this.request = paymentRequest;
    }


    @Override
    public void run()
    {
        final String saleId = request.paymentIdRemote;
        final PaymentType type = request.getPaymentType();
        final String sAmount = request.stan;
        final Double amount = request.amount;

        // Fields still null at start take their values from the request, and extraData falls back
        // to an empty string.
        if (ticketId == null)
        {
            ticketId = request.description;
        }

        if (merchantId == null)
        {
            merchantId = request.application;
        }

        if (extraData == null)
        {
            extraData = "";
        }


        // A missing remote sale id ends the run before any record is stored.
        if ((saleId == null))
        {
            status.addFlags(32, 1024);
            return;
        }

        // Non-card types skip the reader. The record gets result "1" here, so it always becomes
        // the current payment.
        if (type == PaymentType.CASH || type == PaymentType.CHEQUE || type == PaymentType.VOUCHER || type == PaymentType.OTHER) {

            try {

                payment = new Payment();


                payment.description = ticketId;
                payment.authorizationCode = null;
                payment.serialNumber = null;
                payment.terminalId = null;
                payment.pan = null;
                payment.stan = null;
                payment.onlineFlag = null;
                payment.actionCode = null;
                // Amounts are stored negated, so a request of 12.5 is saved as -12.5.
                payment.amount = -amount;
                payment.paymentType = request.paymentType;
                // A latitude of exactly 0 counts as no fix, and geolocation is then left unset.
                if (GPSTracker.getInstance(null).getLatitude() != 0)
                {
                    payment.geolocation = GPSTracker.getInstance(null).getLatitude() + ";" + GPSTracker.getInstance(null).getLongitude();
                }
                payment.ticket = null;
                payment.result = "1";
                payment.acquirer = null;
                payment.device = "NOTHING";

                payment.timestamp = String.valueOf(TimeUtil.nowInSeconds());


                // The local row is written before the remote send and removed only when the send
                // succeeds. Rows left in the table are payments the server has not accepted.
                PaymentDao dao = PaymentDao.getInstance();
                payment.paymentId = dao.insertPayment(payment);
                dao.close();


                // In this branch the last payment is set before the remote send, while the card
                // branches set it afterwards.
                SessionManager.getInstance().setLastTransaction(payment);

                if (payment.result.equals("1"))
                {
                    SessionManager.getInstance().setLastTransaction(payment);
                }

                PaymentSendTask triggerTask = new PaymentSendTask();
                triggerTask.token = SessionManager.getInstance().getToken();
                triggerTask.transactionRequest = payment;
                triggerTask.start();
                triggerTask.join();

                if (triggerTask.failed)
                {
                    status.addFlags(32, 2);
                }
                else
                {
                    if (!triggerTask.success)
                    {
                        status.addFlags(32, 4);
                    }
                    else
                    {
                        payment.paymentIdRemote = triggerTask.paymentId;
                        dao = PaymentDao.getInstance();
                        dao.deletePayment(payment.paymentId);
                        dao.close();
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
                status.addFlags(32, 1);
            }

            return;

        }

        
        

        // BLUETOOTH goes ahead even when the connector is closed. Every other connection type
        // needs it open.
        if (!ConnectorIntent.isOpened() && !SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
        {
            status.addFlags(4096, 8);
            return;
        }
   

        if (SessionManager.getInstance().getDevice().equals("AUDIO") || SessionManager.getInstance().getDevice().equals("USB") ) {

            try
            {
                ProcessingMode mode = ProcessingMode.AUTO;

                if (type != null)
                {
                    if (type == PaymentType.MANUAL)
                    {
                        mode = ProcessingMode.MANUAL;
                    }
                }         	

                cardTask = new CardReaderTask(SessionManager.getInstance().getSerial());

                cardTask.start();
                cardTask.join();


                if (cardTask.failed) {
                    status.addFlags(32, 8);
                } else {

                    // Only a failed task stops here. An unsuccessful read is flagged but still
                    // produces a stored record with result "0".
                    if (!cardTask.success) {
                        status.addFlags(32, 16384);
                    }

                    PaymentType pType = PaymentType.OTHER;

                    // An empty responseText has no byte 0, and the exception is caught below and
                    // flagged as (32, 1).
                    if (cardTask.responseText.getBytes()[0] == (byte) '0') {
                        pType = PaymentType.OTHER;
                    } else if (cardTask.responseText.getBytes()[0] == (byte) '1') {
                        pType = PaymentType.CHIP_PIN;
                    } else if (cardTask.responseText.getBytes()[0] == (byte) '2') {
                        pType = PaymentType.CHIP_SIGN;
                    } else if (cardTask.responseText.getBytes()[0] == (byte) '3') {
                        pType = PaymentType.OTHER;
                    } else if (cardTask.responseText.getBytes()[0] == (byte) '5') {
                        pType = PaymentType.CHIP_SIGN;
                    } else if (cardTask.responseText.getBytes()[0] == (byte) '6') {
                        pType = PaymentType.MANUAL;
                    } else if (cardTask.responseText.getBytes()[0] == (byte) ' ') {
                        pType = PaymentType.OTHER;
                    }

                    payment = new Payment();

                    payment.application = merchantId;
                    payment.paymentUser = extraData;
                    payment.description = ticketId;
                    payment.serialNumber = "SER123";
                    payment.paymentIdRemote = "0";
                    payment.device = "JUSP";
                    payment.acquirer = cardTask.acquirer;
                    payment.ticket = null;
                    if (GPSTracker.getInstance(null).getLatitude() != 0)
                    {
                        payment.geolocation = GPSTracker.getInstance(null).getLatitude() + ";" + GPSTracker.getInstance(null).getLongitude();
                    }
                    payment.actionCode = cardTask.actionCode;
                    payment.amount = -amount;
                    payment.setPaymentType(pType);
                    payment.stan = cardTask.stan;
                    payment.onlineFlag = cardTask.onlineFlag;
                    payment.terminalId = SessionManager.getInstance().getSerial();



                    // Only a successful read keeps the card PAN and the reader timestamp.
                    // Otherwise the PAN is cleared and the current time is used.
                    if (cardTask.success) {
                    	payment.authorizationCode = null;
                        payment.pan = cardTask.pan;
                        payment.timestamp = String.valueOf(cardTask.timestamp);
                        payment.result = "1";


                    } else {


                        payment.authorizationCode = null;

                        payment.timestamp = String.valueOf(TimeUtil.nowInSeconds());

                        payment.pan = null;
                        payment.result = "0";

                    }

                    PaymentDao dao = PaymentDao.getInstance();
                    payment.paymentId = dao.insertPayment(payment);
                    dao.close();




                    PaymentSendTask triggerTask = new PaymentSendTask();
                    triggerTask.token = SessionManager.getInstance().getToken();
                    triggerTask.transactionRequest = payment;
                    triggerTask.start();
                    triggerTask.join();

                    if (triggerTask.failed)
                    {
                        status.addFlags(32, 2);
                    }
                    else
                    {
                        if (!triggerTask.success)
                        {
                            status.addFlags(32, 4);
                        }
                        else
                        {
                            payment.paymentIdRemote = triggerTask.paymentId;
                            dao = PaymentDao.getInstance();
                            dao.deletePayment(payment.paymentId);
                            dao.close();
                        }
                    }

                    // Current payment and amount change only when the result is "1".
                    SessionManager.getInstance().setLastTransaction(payment);


                    if (payment.result.equals("1"))
                    {
                        SessionManager.getInstance().setLastTransaction(payment);
                        SessionManager.getInstance().setTotalAmount(payment.amount);
                    }

                }

            } catch (Exception ex) {

                ex.printStackTrace();
                status.addFlags(32, 1);
            }
        } else {


            try {
                BluetoothPairTask pt = new BluetoothPairTask();

                pt.start();

                pt.join();

                // A cancelled pairing is flagged apart from a failed one, and both end the run
                // before any record is stored.
                if (pt.cancelled) {
                    status.addFlags(16, 8);
                    return;
                }

                if (!pt.success) {
                    status.addFlags(32, 128);
                    return;

                }

                // The paired terminal id must be in the session first, because the payment thread
                // and the record below read it from there.
                SessionManager.getInstance().setSerial(pt.terminalId);


                BigDecimal decimal = new BigDecimal(amount);

                // Rounds half-up to cents and drops the point: 12.5 gives "12.50", then "1250",
                // then "00001250". The double's exact binary value is what gets rounded, so 1.005
                // becomes 1.00. Amounts of 1000000.00 or more give over eight digits and are
                // passed on unpadded.
                String sDecimal = decimal.setScale(2, RoundingMode.HALF_UP).toString();
                sDecimal = sDecimal.replace(".", "");

                // left-pad the amount in cents to 8 digits
                for (int i = sDecimal.length(); i < 8; i++) {
                    sDecimal = "0" + sDecimal;
                }


                PaymentThread pdt = new PaymentThread(SessionManager.getInstance().getSerial(), sDecimal);

                pdt.start();

                pdt.join();

                // A failed thread stops here. An unsuccessful one is flagged but still recorded
                // with result "0".
                if (pdt.failed) {
                    status.addFlags(32, 8);
                    return;
                }


                if (!pdt.success) {
                    status.addFlags(32, 16384);
                }


                PaymentType pType = PaymentType.OTHER;

                if (pdt.paymentType == CardEntryMode.MAGNETIC && pdt.signatureRequired) {
                    pType = PaymentType.MAGNETIC_SIGN;
                } else if (pdt.paymentType == CardEntryMode.MAGNETIC && !pdt.signatureRequired) {
                    pType = PaymentType.MAGNETIC_PIN;
                } else if (pdt.paymentType == CardEntryMode.CHIP && !pdt.signatureRequired) {
                    pType = PaymentType.CHIP_PIN;
                } else if (pdt.paymentType == CardEntryMode.CHIP && pdt.signatureRequired) {
                    pType = PaymentType.CHIP_SIGN;
                } else if (pdt.paymentType == CardEntryMode.MANUAL) {
                    pType = PaymentType.MANUAL;
                } else if (pdt.paymentType == CardEntryMode.CONTACTLESS) {
                    pType = PaymentType.CONTACTLESS;
                }


                // generate a payment record and store locally




                payment = new Payment();

                payment.application = merchantId;
                payment.paymentUser = extraData;
                payment.description = ticketId;

                payment.authorizationCode = "";
                payment.serialNumber = DeviceRegistry.getInstance().getSerialNumber();
                payment.terminalId = SessionManager.getInstance().getSerial();
                payment.pan = pdt.pan;
                payment.stan = pdt.stan;
                payment.onlineFlag = pdt.applicationId;
                payment.actionCode = "";
                // The terminal reports cents, so "1250" is stored as -12.5. The stored amount is
                // what the terminal returned, not the request amount.
                payment.amount = -(Double.valueOf(pdt.amount) / 100.0d);
                payment.setPaymentType(pType);
                if (GPSTracker.getInstance(null).getLatitude() != 0)
                {
                    payment.geolocation = GPSTracker.getInstance(null).getLatitude() + ";" + GPSTracker.getInstance(null).getLongitude();
                }
                payment.setTicket(pdt.ticket);
                payment.paymentIdRemote = "0";
                payment.device = "PAX";
                payment.timestamp = String.valueOf(pdt.timestamp);
                payment.acquirer = pdt.acquirerId;



                // responseBytes is filled only on success. Otherwise it keeps its previous value,
                // which is null on a fresh instance.
                if (!pdt.success) {
                    payment.result = "0";
                } else {
                    payment.result = "1";




                    this.responseBytes = payment.getTicketBytes();
                }




                PaymentDao dao;

                dao = PaymentDao.getInstance();

                payment.paymentId = dao.insertPayment(payment);




                dao.close();


                PaymentSendTask triggerTask = new PaymentSendTask();
                triggerTask.token = SessionManager.getInstance().getToken();
                triggerTask.transactionRequest = payment;
                triggerTask.start();
                triggerTask.join();

                if (triggerTask.failed)
                {
                    status.addFlags(32, 2);
                }
                else
                {
                    if (!triggerTask.success)
                    {
                        status.addFlags(32, 4);
                    }
                    else
                    {
                        payment.paymentIdRemote = triggerTask.paymentId;
                        dao = PaymentDao.getInstance();
                        dao.deletePayment(payment.paymentId);
                        dao.close();
                    }
                }

                SessionManager.getInstance().setLastTransaction(payment);
                // Ticket bytes go to the session whether or not the payment succeeded.
                SessionManager.getInstance().setSignature(payment.getTicketBytes());

                if (payment.result.equals("1"))
                {
                    SessionManager.getInstance().setLastTransaction(payment);
                    SessionManager.getInstance().setTotalAmount(payment.amount);
                }



            } catch (InterruptedException e) {
                e.printStackTrace();
                status.addFlags(32, 1);
            }

        }
        
    }



}
