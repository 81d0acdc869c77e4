/*
 * Checks that the card reader path is ready, on its own thread; the caller starts and joins it,
 * then reads result. For AUDIO and USB, when the terminal connection is closed, it tries a
 * ChipReadTask built from terminal and audio settings, then a MagReadTask if that fails. Every
 * other device is handled as Bluetooth: if the ticket formatter is not ready, it sends a request
 * whose TicketRequestTask callback adds flags to this check's result, then connects to the
 * registered address, and it always ends by querying the reader status.
 */
package unnamed;

public class PreflightCheck extends Thread
{

    /**
     * Public and shared with TicketRequestTask, which may add upload flags to it during the
     * request.
     */
    public TaskResult result = new TaskResult();

    @Override
    public void run()
    {
        // The field can be replaced from outside, so it is re-created when null before any flag is
        // added.
        if(result == null)
        {
            result = new TaskResult();
        }

        //AUDIO/USB mode
        if(SessionManager.getInstance().getDevice().equals("AUDIO")||SessionManager.getInstance().getDevice().equals("USB"))
        {
            try
            {
                // An already open connection skips both reads and adds no flag.
                if(!PaymentTerminal.isConnectionOpen())
                {
                    // true for USB and false for AUDIO; the same value goes to both read tasks.
                    boolean isChipMode = !SessionManager.getInstance().getDevice().equals("AUDIO");

                    ChipReadTask chipReadTask = new ChipReadTask(
                            TerminalSettings.getInstance().getHost(),
                            TerminalSettings.getInstance().getPort(),
                            TerminalSettings.getInstance().getTerminalId(),
                            TerminalSettings.getInstance().isSecure(),
                            AudioSettings.getInstance().getVolumeLeft(),
                            AudioSettings.getInstance().getVolumeRight(),
                            AudioSettings.getInstance().getSampleRate(),
                            AudioSettings.getInstance().getBufferSize(),
                            isChipMode
                    );

                    chipReadTask.start();
                    chipReadTask.join();

                    if(chipReadTask.succeeded!=true)
                    {
                        // The magnetic read is tried only when the chip read did not succeed.
                        MagReadTask magReadTask = new MagReadTask(isChipMode);

                        magReadTask.start();
                        magReadTask.join();

                        // If both reads fail, the failure flag pair is recorded.
                        if(magReadTask.succeeded!=true)
                        {
                            result.addFlags(4096, 8);
                        }
                    }
                }
            }
            catch(Exception e)
            {
                // Any exception from the settings or the read tasks gives the generic flag.
                result.addFlags(32, 1);
            }
        }
        //BT mode
        else
        {
            try
            {
                // Holds this check so its callback can add ticket upload flags to result.
                TicketRequestTask ticketRequestTask = new TicketRequestTask(this);

                //BLUETOOTH REQUEST
                if(!BluetoothTicketFormatter.isReady())
                {
                    AsyncCallThread requestThread = new AsyncCallThread(
                            TerminalSettings.getInstance().getHost(),
                            TerminalSettings.getInstance().getPort(),
                            DeviceRegistry.getInstance().getHost(),
                            TerminalSettings.getInstance().getTerminalId(),
                            TerminalSettings.getInstance().isSecure(),
                            ticketRequestTask
                    );

                    //send
                    requestThread.start();
                    requestThread.join();

                    // A failed request is flagged but the connect still runs, so the same pair can
                    // be added more than once.
                    if (requestThread.failed == true)
                    {
                        result.addFlags(4096, 8);
                    }

                    BluetoothConnectThread connectThread = new BluetoothConnectThread(DeviceRegistry.getInstance().getAddress());

                    connectThread.start();
                    connectThread.join();

                    if (connectThread.failed == true)
                    {
                        result.addFlags(4096, 8);
                    }
                }

                // The status query runs whether or not the formatter was ready or the earlier
                // steps failed.
                ReaderStatusTask statusTask = new ReaderStatusTask();

                statusTask.start();
                statusTask.join();

                if (statusTask.failed == true) {
                    if (result == null) {
                        result = new TaskResult();
                    }
                    result.addFlags(4096, 8);
                }
                else {
                    // The registry is updated only when the status query succeeds.
                    DeviceRegistry.getInstance().updateStatus(statusTask.status);
                }
            }
            catch(Exception e)
            {
                if (result == null)
                {
                    result = new TaskResult();
                }
                result.addFlags(32, 1);
            }
        }
    }
}
