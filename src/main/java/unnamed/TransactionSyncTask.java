package unnamed;

public class TransactionSyncTask extends Thread {



    private UsbTask usbTask = null;
    private StatusFetcher printTask = null;
    private RecordSyncTask syncTask = null;


    private TerminalSyncThread bluetoothTask = null;
    private BluetoothPairTask transferTask = null;

	public TaskResult status = new TaskResult();

	public String responseCode = null;
	public byte[] responseBytes = null;



	@Override
	public void run() {


        // RemoteSocket types other than AUDIO, USB and BLUETOOTH reach the final return with status
        // left empty.
        if (SessionManager.getInstance().getDevice().equals("AUDIO") || SessionManager.getInstance().getDevice().equals("USB"))
        {

            try
            {
                // On AUDIO/USB only a failed task is flagged, and no ticket is kept.
                usbTask = new UsbTask(SessionManager.getInstance().getSerial());
                usbTask.start();
                usbTask.join();

                if (usbTask.failed)
                {
                    status.addFlags(32, 8);
                }
            }
            catch (Exception e)
            {
                status.addFlags(32, 1);

            }

            return;

        }

        else if (SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
        {
            try {

                bluetoothTask = new TerminalSyncThread(SessionManager.getInstance().getSerial());

                bluetoothTask.terminalId = SessionManager.getInstance().getSerial();
                bluetoothTask.start();
                bluetoothTask.join();


                if (bluetoothTask.failed) {
                    status.addFlags(32, 8);
                    return;
                }

                // The ticket is sent to the server but not written to the local table. After a
                // failed save, only the session copy remains.
                responseCode = bluetoothTask.totalHost;
                responseBytes = bluetoothTask.ticket;

                Attachment ticket = new Attachment();
                ticket.setData(bluetoothTask.ticket);
                // The clock is refreshed before the timestamp is taken from it.
                TimeUtil.getInstance();
                ticket.mime = String.valueOf(TimeUtil.nowInSeconds());
                ticket.nome = SessionManager.getInstance().getSerial();
                SessionManager.getInstance().setSignature(ticket.getData());

                SaveTicketTask saveTask = new SaveTicketTask(SessionManager.getInstance().getToken(), ticket);
                saveTask.start();
                saveTask.join();

                if (saveTask.failed) {
                    // Save problems are flagged under 64, apart from the 32 used for terminal
                    // errors in this class.
                    status.addFlags(64, 2);
                } else {

                    if (!saveTask.success) {
                        status.addFlags(64, 4);
                    }
                }

                return;


            } catch (Exception e1) {
                status.addFlags(32, 1);
                return;

            }

        }


        return;



	}
	

}
