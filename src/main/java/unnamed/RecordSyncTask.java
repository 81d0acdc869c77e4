package unnamed;

/**
 * Fetches the latest record from the terminal and keeps it in the local ticket table, then sends
 * it to the server. The local row is deleted only after the server accepts it.
 */
public class RecordSyncTask extends Thread {

	/**
	 * Set these before start to link the record to a payment, where "0" means no link.
	 */
	public String idpayment ="0";
	public String idpaymentLocal ="0";
	public TaskResult status = new TaskResult();
	public Attachment ticketRecord = new Attachment();
	public Boolean markerFound = false;

	@Override
	public void run() {


        if (SessionManager.getInstance().getDevice().equals("AUDIO") || SessionManager.getInstance().getDevice().equals("USB"))
        {
            try {
                // Session ticket bytes are cleared first, so a failed or unready fetch leaves them
                // empty rather than stale.
                SessionManager.getInstance().setSignature(new byte[0]);
                ByteArrayFetcher record = new ByteArrayFetcher(SessionManager.getInstance().getSerial());

                record.start();
                record.join();


                if (record.failed) {
                    status.addFlags(64, 8);
                } else {

                    if (!record.ready) {
                        status.addFlags(64, 16384);
                    } else {
                        ticketRecord.nome = record.name;
                        ticketRecord.setData(record.bytes);
                        ticketRecord.mime = String.valueOf(TimeUtil.nowInSeconds());

                        // Either marker found in the scanned range marks the record as
                        // payment-related.
                        byte[] startMarker = new byte[]{65, 67, 81, 85, 73, 83, 84, 79};
                        byte[] endMarker = new byte[]{83, 84, 79, 82, 78, 79};

                        // Offsets run from 0 to length-9, so a marker starting in the last eight
                        // bytes is not matched, and data of eight bytes or fewer is not scanned.
                        // Once a marker is found, the remaining offsets are skipped.
                        for (int j = 0; j < (ticketRecord.getData().length - startMarker.length); j++) {
                            if (!markerFound) {
                                if ((ticketRecord.getData()[j + 0] == startMarker[0]) && (ticketRecord.getData()[j + 1] == startMarker[1])
                                        && (ticketRecord.getData()[j + 2] == startMarker[2]) && (ticketRecord.getData()[j + 3] == startMarker[3])
                                        && (ticketRecord.getData()[j + 4] == startMarker[4]) && (ticketRecord.getData()[j + 5] == startMarker[5])
                                        && (ticketRecord.getData()[j + 6] == startMarker[6]) && (ticketRecord.getData()[j + 7] == startMarker[7])) {
                                    markerFound = true;
                                } else {
                                    if ((ticketRecord.getData()[j + 0] == endMarker[0]) && (ticketRecord.getData()[j + 1] == endMarker[1])
                                            && (ticketRecord.getData()[j + 2] == endMarker[2]) && (ticketRecord.getData()[j + 3] == endMarker[3])
                                            && (ticketRecord.getData()[j + 4] == endMarker[4]) && (ticketRecord.getData()[j + 5] == endMarker[5])) {
                                        markerFound = true;
                                    }
                                }
                            }
                        }

                        // With a marker, each link is copied only when it is non-null and not "0".
                        // Without one, the record fields and both links reset to "0", so callers
                        // can see the record was not linked.
                        if (markerFound) {
                            ticketRecord.reserved1 = "0";
                            ticketRecord.description = "0";

                            if ((idpayment != null) && (!idpayment.equals("0"))) {
                                ticketRecord.reserved1 = idpayment;
                            }

                            if ((idpaymentLocal != null) && (!idpaymentLocal.equals("0"))) {
                                ticketRecord.description = idpaymentLocal;
                            }

                        } else {
                            ticketRecord.reserved1 = "0";
                            ticketRecord.description = "0";
                            idpayment = "0";
                            idpaymentLocal = "0";
                        }


                        TicketDatabase db = TicketDatabase.getInstance();

                        // The row id is kept so the row can be deleted after a successful save. It
                        // is -1 when the insert failed.
                        ticketRecord.id = db.insertTicket(ticketRecord);

                        db.close();

                        SessionManager.getInstance().setSignature(ticketRecord.getData());

                        SaveTicketTask saveTask = new SaveTicketTask(SessionManager.getInstance().getToken(), ticketRecord);
                        saveTask.start();
                        saveTask.join();

                        if (saveTask.failed) {
                            status.addFlags(64, 2);
                        } else {

                            if (!saveTask.success) {
                                status.addFlags(64, 4);

                            } else {
                                db = TicketDatabase.getInstance();
                                db.deleteTicket(ticketRecord.id);
                                db.close();
                            }
                        }
                    }
                }


            } catch (Exception e1) {

                // Any exception here is flagged under 64 and leaves any inserted local row in the
                // table.
                status.addFlags(64, 1);


            }
            return;
        }

        else if (SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
        {

            try {

                SignatureCheckThread dll = new SignatureCheckThread();
                dll.start();
                dll.join();


                if (dll != null) {

                    ticketRecord.nome = SessionManager.getInstance().getSerial();

                    ticketRecord.setData(dll.ticket);

                    ticketRecord.mime = String.valueOf(TimeUtil.nowInSeconds());

                    // The BLUETOOTH path never links a payment, so both payment fields are always
                    // "0".
                    ticketRecord.reserved1 = "0";
                    ticketRecord.description = "0";

                    TicketDatabase db = TicketDatabase.getInstance();

                    ticketRecord.id = db.insertTicket(ticketRecord);

                    db.close();

                    SessionManager.getInstance().setSignature(ticketRecord.getData());

                    SaveTicketTask saveTask = new SaveTicketTask(SessionManager.getInstance().getToken(), ticketRecord);
                    saveTask.start();
                    saveTask.join();

                    if (saveTask.failed) {
                        status.addFlags(64, 2);

                    } else {

                        if (!saveTask.success) {
                            status.addFlags(64, 4);

                        } else {

                            db = TicketDatabase.getInstance();
                            db.deleteTicket(ticketRecord.id);
                            db.close();

                        }
                    }


                }

                return;

            } catch (Exception e1) {
                status.addFlags(64, 1);

                return;

            }
        }

	}
	

}
