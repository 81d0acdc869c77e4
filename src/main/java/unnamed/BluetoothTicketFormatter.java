package unnamed;

import android.bluetooth.BluetoothDevice;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * What the app calls to drive the Bluetooth terminal over its one link, and the rules for the
 * values in its messages. Each start method sets the link's handlers, then runs the request task
 * that builds the message; the reply reaches the given callbacks on a dispatcher thread.
 */
public class BluetoothTicketFormatter {

    /** Characters in one row of a terminal ticket; a ticket is its rows, each padded to this. */
    static final int TICKET_WIDTH = 24;

    public static byte[] userId = "DRAVITRO".getBytes(StandardCharsets.US_ASCII);
    public static byte[] dllType = {0x01};
    public static byte[] gtCode = {};
    public static byte[] ipPort = {};
    public static byte[] networkType = {0x01};
    public static byte[] networkParam = {0x00};
    public static byte[] networkParamAlt = {0x01};
    public static boolean useNetworkParamAlt = false;
    public static byte[] specialTid = {};

    static final BluetoothConnection connection = new BluetoothConnection();

    public static boolean isConnected() {
        return connection.isConnected();
    }

    public static boolean isReady() {
        return isConnected();
    }

    /** Opens the link to the device and authenticates; ok or fail is run with the reply. */
    public static void connect(PosMessageCallback ok, PosMessageCallback fail, BluetoothDevice device) {
        try {
            connection.open(device);
        } catch (Exception e) {
            e.printStackTrace();
            connection.disconnect();
            fail.run();
            return;
        }
        start(new AuthResultRouter(fail, ok, fail), fail, new AuthenticationRequestTask(connection));
    }

    public static void disconnect(PosMessageCallback ok, PosMessageCallback fail) {
        connection.disconnect();
        if (connection.isConnected()) {
            fail.run();
        } else {
            ok.run();
        }
    }

    /** Charge-off: reverses the amount (cents) of the last payment on the given terminal id. */
    public static void startPayment(PosMessageCallback approve, PosMessageCallback decline, PosMessageCallback error, String terminalId, String amount) {
        start(new ReversalResultRouter(error, approve, decline), error, new ReversalRequestTask(terminalId, amount, connection));
    }

    /**
     * A sale of amount (cents): online allows card reads with PIN (else manual entry only),
     * cancelable tells the terminal that the POS takes a signature, preAuth asks for a token. The
     * terminal's acquirer request with the card's data goes to callback.
     */
    public static void startFullPayment(PosMessageCallback approve, PosMessageCallback decline, PosMessageCallback error, PosMessageCallback callback, String terminalId, String amount, boolean online, boolean preAuth, boolean cancelable) {
        connection.acquirerHandler = callback;
        start(new FinanceCheckRouter(error, approve, decline), error, new PaymentRequestTask(terminalId, amount, online, cancelable, preAuth, connection));
    }

    public static void startClosing(PosMessageCallback ok, PosMessageCallback fail, PosMessageCallback error, String terminalId) {
        PosMessage msg = new PosMessage(MessageType.__MPOS_CLOSURE_REQ);
        msg.fields.add(new TlvField(EmvTag.__TAG_USER_ID_MOBILE_PAYMENT_SYSTEM.getCode(), userId));
        msg.fields.add(new TlvField(EmvTag.__TAG_TERMINALID.getCode(), terminalIdToBytes(terminalId)));
        connection.resultHandler = new SimpleResultRouter(error, ok, fail);
        connection.errorHandler = error;
        connection.send(msg);
    }

    /** The result and ticket of the last payment. */
    public static void requestTicket(PosMessageCallback ok, PosMessageCallback error) {
        start(ok, error, new PaymentResultRequestTask(connection));
    }

    /** A parameter download (DLL) on the given terminal id. */
    public static void fetchReceipt(PosMessageCallback ok, PosMessageCallback fail, PosMessageCallback error, String terminalId) {
        start(new SimpleResultRouter(error, ok, fail), error, new FirstDllRequestTask(terminalId, connection));
    }

    /** The terminal's menu, opened for the given terminal id. */
    public static void sendCommand(PosMessageCallback ok, PosMessageCallback fail, String terminalId) {
        start(new SimpleResultRouter(fail, ok, fail), fail, new MenuRequestTask(terminalId, connection));
    }

    public static void requestState(PosMessageCallback ok, PosMessageCallback fail) {
        start(new SimpleResultRouter(fail, ok, fail), fail, new StateRequestTask(connection));
    }

    public static void requestTotals(PosMessageCallback ok, PosMessageCallback fail, String terminalId) {
        start(new SimpleResultRouter(fail, ok, fail), fail, new TotalsRequestTask(terminalId, connection));
    }

    /** Sends a firmware file; ok runs once the terminal has taken it. */
    public static void uploadFile(PosMessageCallback ok, PosMessageCallback fail, String terminalId, byte[] data) {
        start(new UpdateRouter(fail, connection, ok), fail, new FileUploadTask(terminalId, data, connection));
    }

    /**
     * The first DLL: the terminal is told the host (url = address, method = port, secure picks
     * the TLS parameter, authToken = GT code) and downloads its parameters for the terminal id in
     * body. Opens the link to the selected device if there is none, and returns once callback has
     * run with the reply; throws when there is no link or the link drops.
     */
    public static void sendRequest(String url, String method, String body, String authToken, Boolean secure, PosMessageCallback callback) throws Exception {
        if (!isConnected()) {
            BluetoothConnectThread link = new BluetoothConnectThread(DeviceRegistry.getInstance().getDevice());
            link.start();
            link.join();
            if (link.failed) {
                throw new IOException("no link to the terminal");
            }
        }
        ipPort = (url + ":" + method).getBytes(StandardCharsets.US_ASCII);
        gtCode = authToken == null ? new byte[]{} : authToken.getBytes(StandardCharsets.US_ASCII);
        useNetworkParamAlt = Boolean.TRUE.equals(secure);
        final Semaphore done = new Semaphore(0);
        final boolean[] failed = {false};
        PosMessageCallback reply = new PosMessageCallback() {
            @Override
            public void run() {
                callback.setMessage(getMessage());
                callback.run();
                done.release();
            }
        };
        PosMessageCallback error = new PosMessageCallback() {
            @Override
            public void run() {
                failed[0] = true;
                done.release();
            }
        };
        start(reply, error, new FirstDllRequestTask(body, connection));
        done.acquire();
        if (failed[0]) {
            throw new IOException("link to the terminal dropped");
        }
    }

    private static void start(PosMessageCallback result, PosMessageCallback error, Runnable request) {
        connection.resultHandler = result;
        connection.errorHandler = error;
        request.run();
    }

    /** The ticket's text: its rows, right-trimmed, one a line. */
    public static String format(byte[] ticket) {
        if (ticket == null) {
            return "";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ticket.length; i += TICKET_WIDTH) {
            String row = new String(ticket, i, Math.min(TICKET_WIDTH, ticket.length - i), StandardCharsets.ISO_8859_1);
            if (i > 0) {
                s.append('\n');
            }
            s.append(row.replaceAll("\\s+$", ""));
        }
        return s.toString();
    }

    public static String formatTicket(byte[] ticket) {
        return format(ticket);
    }

    /** The ticket as bytes for the terminal's printer: each line ended by LF, then a feed. */
    public static List<Byte> toPrintData(byte[] ticket) {
        List<Byte> out = new ArrayList<>();
        for (byte b : (format(ticket) + "\n\n\n").getBytes(StandardCharsets.ISO_8859_1)) {
            out.add(b);
        }
        return out;
    }

    /** A terminal id as 4 bytes BCD, left-padded with zeros to 8 digits. */
    public static byte[] terminalIdToBytes(String terminalId) {
        return digitsToBcd(terminalId == null ? "" : terminalId, 4);
    }

    /** An amount in cents as length bytes BCD, left-padded with zeros. */
    public static byte[] amountToBytes(String amount, int length) {
        return digitsToBcd(amount, length);
    }

    /** Hex digits, two a byte: "0000ff01" gives {0x00, 0x00, 0xff, 0x01}. */
    public static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static byte[] digitsToBcd(String digits, int length) {
        StringBuilder s = new StringBuilder(digits);
        while (s.length() < 2 * length) {
            s.insert(0, '0');
        }
        if (s.length() > 2 * length) {
            throw new IllegalArgumentException("more than " + 2 * length + " digits: " + digits);
        }
        return hexToBytes(s.toString());
    }
}
