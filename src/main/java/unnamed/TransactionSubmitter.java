/*
 * Handles the ticket data delivered to the AsyncCallThread callback that MuxTask creates on the
 * Bluetooth path. When it runs, it first stores the ticket in TicketDatabase with reserved1 and
 * description set to "0", sets the bytes as the session signature, uploads the ticket, and deletes
 * the local copy only after the upload succeeds. A failed upload leaves the ticket for
 * RetryQueueWorker to resend and adds a flag to the owner's resultState.
 */
package unnamed;

class TransactionSubmitter extends PosMessageCallback {
    final MuxTask owner; 

    TransactionSubmitter(MuxTask owner) {
        super();
        this.owner = owner; 
    }

    //Stores the received ticket locally, then submits it
    public void run() {
        try {

            Attachment attachment = new Attachment();
            attachment.nome = SessionManager.getInstance().getSerial();
            attachment.setData(getResultBytes()); 
            attachment.mime = String.valueOf(TimeUtil.nowInSeconds());
            attachment.reserved1 = "0"; 
            attachment.description = "0";

            TicketDatabase dbase = TicketDatabase.getInstance();
            // The row id returned by the insert is kept so that the same record can be deleted
            // after a successful upload.
            attachment.id = dbase.insertTicket(attachment); 
            dbase.close();

            SessionManager.getInstance().setSignature(attachment.getData());

            SaveTicketTask task = new SaveTicketTask(SessionManager.getInstance().getToken(), attachment);
            task.start();
            task.join();

            if (task.failed == true) {
                owner.resultState.addFlags(64, 2);
            } else {
                if (task.success == false) {
                    owner.resultState.addFlags(64, 4);
                } else {
                    //saved remotely, delete the persisted ticket
                    TicketDatabase dbase2 = TicketDatabase.getInstance(); 
                    dbase2.deleteTicket(attachment.id);
                    dbase2.close();
                }
            }

        } catch (InterruptedException e) {
            // An interrupt while waiting for the upload leaves the stored ticket in place and adds
            // no flag.
            e.printStackTrace();


        }
    }
}
