package unnamed;

/**
 * On AUDIO/USB this loads keys from the terminal, and on BLUETOOTH it fetches a receipt. Other
 * connection types do nothing.
 */
public class KeyExchangeTask extends Thread {



    KeyLoadTask keyLoadTask;
    ReceiptFetchThread bluetoothReadTask;



    public Boolean incremental = true;


	/**
	 * true keeps the PRIMO inquiry, and only false selects INCREMENTAL.
	 */
	public KeyExchangeTask(boolean key) {
		super();
		incremental = key;
	
	}

	



	public TaskResult status = new TaskResult();
	public byte[] responseBytes = null;


	@Override
	public void run() {


        if (SessionManager.getInstance().getDevice().equals("AUDIO") || SessionManager.getInstance().getDevice().equals("USB"))
        {

            try {

                DllApprovalTask dllTask = new DllApprovalTask();

                dllTask.token = SessionManager.getInstance().getToken();
                dllTask.serialNumber = SessionManager.getInstance().getSerial();
                dllTask.deviceId = "SER123";

                dllTask.start();
                dllTask.join();

                // failure is checked before success, so a task reporting both is flagged as
                // failed.
                if (dllTask.failure) {
                    status.addFlags(32, 2);
                } else if (!dllTask.success) {
                    status.addFlags(32, 4);
                } else {
                    // Key loading runs only after the DLL step reports success.
                    InquiryType type = InquiryType.PRIMO;

                    if (!incremental) {
                        type = InquiryType.INCREMENTAL;
                    }

                    keyLoadTask = new KeyLoadTask(SessionManager.getInstance().getSerial(), type);

                    keyLoadTask.start();
                    keyLoadTask.join();

                    if (keyLoadTask.failed) {
                        status.addFlags(32, 8);

                    }
                }



            } catch (Exception e) {
                status.addFlags(32, 1);

            }

           return;

        }


        else if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) // bluetooth mode
        {

            try {

                bluetoothReadTask = new ReceiptFetchThread(SessionManager.getInstance().getSerial());
                bluetoothReadTask.start();
                bluetoothReadTask.join();

                if (bluetoothReadTask.failed) {
                    status.addFlags(32, 8);
                    return;
                }

                // responseBytes is set before saving, so callers get the receipt even if the save
                // fails.
                responseBytes = bluetoothReadTask.ticket;

                Attachment ticket = new Attachment();
                ticket.setData(bluetoothReadTask.ticket);
                // The clock is refreshed before the timestamp is read, as in the BLUETOOTH sync
                // path.
                TimeUtil.getInstance();
                ticket.mime = String.valueOf(TimeUtil.nowInSeconds());
                ticket.nome = SessionManager.getInstance().getSerial();
                SessionManager.getInstance().setSignature(ticket.getData());

                SaveTicketTask saveTask = new SaveTicketTask(SessionManager.getInstance().getToken(), ticket);
                saveTask.start();
                saveTask.join();

                if (saveTask.failed) {
                    status.addFlags(64, 2);
                } else {

                    if (!saveTask.success) {
                        status.addFlags(64, 4);
                    }
                }

                return;


            } catch (Exception e) {
                e.printStackTrace();
                status.addFlags(32, 1);
                return;

            }


        }



	}


}
