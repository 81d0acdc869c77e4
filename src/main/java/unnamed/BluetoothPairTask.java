package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Links to the chosen Bluetooth terminal (DeviceRegistry) if there is no link yet, then reads its
 * state. The callers read the outcome under their own names: no link is failed = aborted =
 * pairFailed = cancelled; a link and a state reply is connected = paired = success. The terminal
 * id is terminalId = sessionId = pairValue, the hardware (the device's name) bin = amount, the
 * application version contractCode = terminalAddress, the state expDate = sessionKey.
 */
public class BluetoothPairTask extends Thread {

    public BluetoothDevice device = null;

    public Boolean failed = false, aborted = false, pairFailed = false, cancelled = false;
    public Boolean connected = false, paired = false, success = false;

    public String terminalId = null, sessionId = null, pairValue = null;
    public String bin = null, amount = null;
    public String contractCode = null, terminalAddress = null;
    public String expDate = null, sessionKey = null;

    public void run() {
        try {
            device = DeviceRegistry.getInstance().getDevice();
            BluetoothConnectThread link = new BluetoothConnectThread(device);
            link.start();
            link.join();
            failed = aborted = pairFailed = cancelled = link.failed;
            if (link.failed) return;

            ReaderStatusTask state = new ReaderStatusTask();
            state.start();
            state.join();
            connected = paired = success = !state.failed;
            if (state.failed) return;

            terminalId = sessionId = pairValue = state.deviceAddress;
            // the id the terminal reported, as MuxTask registers it: /posstate knows the reader by it
            DeviceRegistry.getInstance().registerDevice(state.deviceAddress);
            bin = amount = DeviceRegistry.getInstance().getDeviceName();
            contractCode = terminalAddress = state.version;
            expDate = sessionKey = state.status;
        } catch (InterruptedException e) {
            e.printStackTrace();
            failed = aborted = pairFailed = cancelled = true;
        }
    }
}
