package unnamed;

import com.dravitro.sdk.ConnectorIntent;

/**
 * Setup check before a terminal operation. Over AUDIO or USB the reader must be attached, and the
 * link is opened with the saved settings when it is closed. Other connection types open their own
 * link later.
 */
public class PaymentSetupTask extends Thread {

    public TaskResult errorLog = new TaskResult();

    public void run() {
        String type = SessionManager.getInstance().getDevice();
        if (!type.equals("AUDIO") && !type.equals("USB")) return;
        try {
            if (!ConnectorIntent.isOpened()) {
                errorLog.addFlags(4096, 8);
            } else if (!PaymentTerminal.isConnectionOpen()) {
                ChipReadTask open = new ChipReadTask(TerminalSettings.getInstance().getHost(),
                        TerminalSettings.getInstance().getPort(),
                        TerminalSettings.getInstance().getTerminalId(),
                        TerminalSettings.getInstance().isSecure(),
                        AudioSettings.getInstance().getVolumeLeft(),
                        AudioSettings.getInstance().getVolumeRight(),
                        AudioSettings.getInstance().getSampleRate(),
                        AudioSettings.getInstance().getBufferSize(),
                        type.equals("USB"));
                open.start();
                open.join();
                if (open.failed) errorLog.addFlags(4096, 8);
            }
        } catch (InterruptedException e) {
            errorLog.addFlags(4096, 1);
        }
    }
}
