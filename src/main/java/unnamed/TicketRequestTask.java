/*
 * Callback used by PreflightCheck's Bluetooth request. It stores the ticket from a terminal
 * message as an Attachment in TicketDatabase and puts its data in the session as the signature. It
 * then uploads the Attachment with SaveTicketTask and deletes the local row only after a
 * successful upload. Upload problems become flags on the owner's result.
 */
package unnamed;

class TicketRequestTask extends PosMessageCallback
{
    TicketRequestTask(PreflightCheck owner)
    {
        super();
        this.owner = owner;
    }

    final PreflightCheck owner;
    @Override
    public void run()
    {
        try
        {
            // Re-created when null so the flags below always have a target.
            if(owner.result == null)
            {
                owner.result = new TaskResult();
            }

            //create receipt record
            Attachment receipt = new Attachment();

            //prepare receipt
            receipt.nome = SessionManager.getInstance().getSerial();

            //add ticket from response
            TlvField ticketFound = getMessage().getField(EmvTag.__TAG_TICKET.getValue());
            if(ticketFound!= null && ticketFound.getLength() > 0)
            {
                // Copied only when present and non-empty; clone keeps the stored data separate
                // from the message's array.
                receipt.setData(ticketFound.getValue().clone());
            }

            receipt.mime = String.valueOf(TimeUtil.nowInSeconds());
            receipt.reserved1 = "0";
            receipt.description = "0";

            //store receipt in database
            TicketDatabase dao = TicketDatabase.getInstance();
            // Stored before the upload so the ticket survives a failed upload; the id is kept for
            // the later delete.
            long id = dao.insertTicket(receipt);
            receipt.id = id;
            dao.close();

            //add ticket to current session
            SessionManager.getInstance().setSignature(receipt.getData());

            //create ticket upload thread
            SaveTicketTask uploader = new SaveTicketTask(SessionManager.getInstance().getToken(), receipt);

            //start
            uploader.start();

            //wait for completion
            uploader.join();

            //evaluate results
            if(uploader.failed == true)
            {
                // failed gives code 2 and success false gives code 4; in both cases the local row
                // stays.
                owner.result.addFlags(64, 2);
            }
            else if(uploader.success == false)
            {
                owner.result.addFlags(64, 4);
            }
            else
            {
                //delete entry from local receipt database
                TicketDatabase dao2 = TicketDatabase.getInstance();

                dao2.deleteTicket(receipt.id);

                //close resources
                dao2.close();
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt is printed but adds no flag, and the local row stays.
            e.printStackTrace();
        }
    }
}
