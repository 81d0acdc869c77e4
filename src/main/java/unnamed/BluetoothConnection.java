package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * The RFCOMM link to the Bluetooth terminal. A frame is STX (0x02), the message's bytes (see
 * PosMessage), the CRC-32 of those bytes in four bytes (high first) and ETX (0x03); the length in
 * the header tells where a frame ends. Replies are handed to the dispatcher of their type, which
 * picks the handler from the request in currentMessage.
 */
class BluetoothConnection extends PosChannel {

    static final byte STX = 0x02;
    static final byte ETX = 0x03;

    static byte sequence = 0;

    BluetoothSocket socket = null;
    InputStream inputStream = null;
    OutputStream outputStream = null;
    BluetoothConnectedThread connectedThread = null;

    PosMessageCallback resultHandler = null;
    PosMessageCallback defaultHandler = null;
    PosMessageCallback errorHandler = null;
    PosMessageCallback autoHandler = null;
    PosMessageCallback acquirerHandler = null;

    PosMessage currentMessage = null;

    /** Bytes of the frame being received, counted by isFrameEnd. */
    private int received = 0;

    void open(BluetoothDevice device) throws IOException {
        BluetoothSocket s = device.createRfcommSocketToServiceRecord(UUID.fromString(DeviceRegistry.getInstance().getServiceUuid()));
        s.connect();
        if (connectedThread != null) {
            connectedThread.cancel();
        }
        received = 0;
        connectedThread = new BluetoothConnectedThread(this, s);
        connectedThread.start();
    }

    boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    void disconnect() {
        if (connectedThread != null) {
            connectedThread.cancel();
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        socket = null;
    }

    @Override
    void send(PosMessage message) {
        currentMessage = message;
        message.sequence = sequence;
        byte[] body = message.getBytes();
        CRC32 crc = new CRC32();
        crc.update(body);
        long c = crc.getValue();
        byte[] frame = new byte[body.length + 6];
        frame[0] = STX;
        System.arraycopy(body, 0, frame, 1, body.length);
        for (int i = 0; i < 4; i++) {
            frame[body.length + 1 + i] = (byte) (c >> (24 - 8 * i));
        }
        frame[frame.length - 1] = ETX;
        connectedThread.write(frame);
        if (pendingPayload != null) {
            byte[] payload = pendingPayload;
            pendingPayload = null;
            connectedThread.write(payload);
        }
    }

    /**
     * Called once for each byte received, in order, with the frame so far. True when the byte ends
     * the frame that the header's length announces, or when the first byte is no STX (the caller
     * then drops it as too short).
     */
    boolean isFrameEnd(byte[] array, byte b) {
        received++;
        if (received == 1 && array[0] != STX) {
            received = 0;
            return true;
        }
        if (received < 5) {
            return false;
        }
        int length = (((array[3] & 0xFF) << 8) | (array[4] & 0xFF)) + 10;
        if (received < length) {
            return false;
        }
        received = 0;
        return true;
    }

    void handleMessage(PosMessage message) {
        if (message.getType() == null) {
            return;
        }
        switch (message.getType()) {
            case __MPOS_ACQUIRER_REQ:
                new AcquirerRequestDispatcher(this, message).start();
                break;
            case __MPOS_AUTO_REQ:
                new AutoRequestDispatcher(this, message).start();
                break;
            case __MPOS_CLOSURE_REQ:
                new ClosureRequestDispatcher(this, message).start();
                break;
            case __MPOS_FIRST_DLL_REQ:
                new FirstDllRequestDispatcher(this, message).start();
                break;
            case __MPOS_LOG_REQ:
                new LogRequestDispatcher(this, message).start();
                break;
            case __MPOS_MENU_REQ:
                new MenuRequestDispatcher(this, message).start();
                break;
            case __MPOS_PAYMENT_REQ:
                new PaymentRequestDispatcher(this, message).start();
                break;
            case __MPOS_REVERSAL_REQ:
                new ReversalRequestDispatcher(this, message).start();
                break;
            case __MPOS_STATE_REQ:
                new StateRequestDispatcher(this, message).start();
                break;
            case __MPOS_TOTALS_REQ:
                new TotalsRequestDispatcher(this, message).start();
                break;
            default:
                // authentication, payment result and update replies: by their operation result
                new ResultDispatcher(this, message).start();
                break;
        }
    }
}
