/*
 * Saves the ticket carried in the callback's TLV data to the local ticket store, then uploads it
 * with the session token. The local copy is deleted only after a successful upload. A failed or
 * unsuccessful upload is recorded as flags on the owning TerminalDetectionTask's result and leaves
 * the stored ticket in place.
 */
package unnamed;

class PaymentUploader extends PosMessageCallback {

    final TerminalDetectionTask owner;

    PaymentUploader(TerminalDetectionTask owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        try
        {
            Attachment tickfulRecord = new Attachment();
            tickfulRecord.nome = SessionManager.getInstance().getSerial();
            TlvField field = this.getTlvs().getField(EmvTag.__TAG_TICKET.getCode());
            if ((field != null) && (field.getLength() > 0)) {
                // Cloned so the stored record does not share the TLV's byte array; when the ticket
                // tag is missing or empty, no data is set.
                tickfulRecord.setData(field.getValue().clone());
            }
            tickfulRecord.mime = String.valueOf(TimeUtil.nowInSeconds());
            // TerminalDetectionTask treats "0" as no payment id.
            tickfulRecord.reserved1 = "0";
            tickfulRecord.description = "0";
            TicketDatabase db = TicketDatabase.getInstance();
            tickfulRecord.id = db.insertTicket(tickfulRecord);
            db.close();
            SessionManager.getInstance().setSignature(tickfulRecord.getData());

            SaveTicketTask backupTask = new SaveTicketTask(SessionManager.getInstance().getToken(),tickfulRecord);
            backupTask.start();
            // join makes run wait for the upload; an interrupt skips both the flags and the
            // deletion, so the local row remains.
            backupTask.join();
            if(backupTask.failed) {
                owner.result.addFlags(0x00000040,0x00000002);
            }
            else if(!backupTask.success) {
                owner.result.addFlags(0x00000040,0x00000004);
            }
            else
            {
                db = TicketDatabase.getInstance();
                db.deleteTicket(tickfulRecord.id);
                db.close();
            }
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }
}
