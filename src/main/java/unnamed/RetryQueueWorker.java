/*
 * Resubmits locally stored payments, tickets and receipts in three passes, in that order, adding
 * upload failures to result as flags. The payment pass runs first because it writes each new
 * remote payment id into the matching ticket and receipt, and the later passes hold back items
 * that still lack that id. Each item is removed locally only after its upload succeeds, so items
 * that fail stay for the next run. An InterruptedException ends only the pass it occurs in and
 * sets failed; the passes after it still run.
 */
package unnamed;

import java.util.List;

//Resubmits the persisted payments, tickets and receipts.
public class RetryQueueWorker extends Thread {
    public TaskResult result = new TaskResult(); 
    public boolean failed = false; 

    public RetryQueueWorker() {  

    }

    public void run() {  

        //1. Go through the payment records
        //1.1. Delete the payment record when success

        try {
            PaymentDao paymentDao =  PaymentDao.getInstance();            
            List<Payment> payments = paymentDao.getAllPayments();
            for (Payment entry : payments) {
                // A remote id of "0" means the payment has not reached the server yet; any other
                // value means it already has, so the record is just deleted.
                if (entry.paymentIdRemote.equals("0")) {
                    PaymentSendTask task = new PaymentSendTask();
                    task.token = SessionManager.getInstance().getToken();                     
                    task.transactionRequest = entry;
                    task.start();
                    task.join();
                    // When the send does not succeed, the payment stays in the database and is
                    // retried on a later run.
                    if (!task.failed && task.success) {
                        String paymentId = task.paymentId; 

                        //update the ticket with the remote payment id
                        try {
                            // A missing ticket, or a failed update, is caught here so that the
                            // receipt update and the payment deletion still happen.
                            TicketDatabase dbase = TicketDatabase.getInstance(); 
                            //get by LOCAL.
                            Attachment attachment = dbase.findByLocalPayment(entry.paymentId);
                            attachment.reserved1 = paymentId;

                            dbase.updateTicket(attachment);
                            dbase.close();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }



                        //receipt
                        try {
                            ReceiptDao receiptDao = ReceiptDao.getInstance();
                            // Looked up by the local payment id, like the ticket, so that the
                            // receipt pass below sees a remote id and sends it.
                            Receipt receipt = receiptDao.getReceiptByLocalId(entry.paymentId);
                            receipt.paymentIdRemote = paymentId;
                            receiptDao.updateReceipt(receipt);
                            receiptDao.close();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        paymentDao.deletePayment(entry.paymentId);

                    }

                } else {
                    //already known remotely
                    paymentDao.deletePayment(entry.paymentId);

                }

            }            
        } catch(InterruptedException ex) {
            failed = true;
        }


        //2. Go through the stored tickets and save them.

        try {


            TicketDatabase dbase = TicketDatabase.getInstance(); 
            List<Attachment> tickets = dbase.getAllTickets();
            for (Attachment ticket : tickets) {

                // A ticket whose description is neither null nor "0" is sent only once reserved1
                // holds a remote payment id, for example after the payment pass above filled it
                // in.
                if (ticket.description != null && !ticket.description.equals("0")) {
                    if (ticket.reserved1 != null && !ticket.reserved1.equals("0")) {

                        SaveTicketTask task = new SaveTicketTask(SessionManager.getInstance().getToken(), ticket);
                        task.start();
                        task.join();

                        if (task.failed == true) {
                            result.addFlags(64, 2);
                        } else {
                            if (task.success == false) {
                                result.addFlags(64, 4);
                            } else {
                                // Deleted only when the save succeeded; a failed or refused save
                                // keeps the ticket and adds (64, 2) or (64, 4).
                                dbase.deleteTicket(ticket.id);

                            }
                        }
                    }
                } else {

                    // Tickets with a null or "0" description are sent at once, whatever reserved1
                    // holds; TransactionSubmitter stores its tickets with description "0".
                    SaveTicketTask task = new SaveTicketTask(SessionManager.getInstance().getToken(), ticket);
                    task.start();
                    task.join();

                    if (task.failed == true) {
                        result.addFlags(64, 2);
                    } else {
                        if (task.success == false) {
                            result.addFlags(64, 4);
                        } else {
                            dbase.deleteTicket(ticket.id);
                        }
                    }                    
                }
            }            
            dbase.close();


        } catch(InterruptedException ex) {
            failed = true;
        } 


        //3. Deliver outstanding receipts
        try {
            ReceiptDao receiptDao = ReceiptDao.getInstance();
            List<Receipt> receipts = receiptDao.getAllReceipts();
            for (Receipt entry : receipts) {
                //only receipts with a remote id can be sent
                if (entry.paymentIdRemote == null || entry.paymentIdRemote.equals("0")) {
                    continue;
                }

                //Send
                SendTicketTask task = new SendTicketTask();
                task.token = SessionManager.getInstance().getToken();                
                task.payment = entry;                     
                task.start();
                task.join();

                if (task.failed == true ) {
                    result.addFlags(64, 2);
                } else {
                    if (task.sent == false) {
                        result.addFlags(64, 4);
                    } else {
                        // Removed only after sent is true, so a receipt whose send failed is tried
                        // again next time.
                        receiptDao.deleteReceipt(entry.id);
                    }
                }
            }
            receiptDao.close();
        } catch(InterruptedException ex) {
            failed = true;
        } 

    }

}
