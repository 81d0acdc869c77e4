package stubs.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.CRC32;

import unnamed.EmvTag;
import unnamed.MessageType;

/**
 * Stand-in for the Bluetooth card terminal (device type "PAX"), a device these machines lack. It is
 * bonded through Robolectric's ShadowBluetoothAdapter and answers on the RFCOMM socket that
 * Robolectric's ShadowBluetoothDevice hands out (input feeder, output sink), speaking the app's
 * frame and TLV layout (BluetoothConnection, PosMessage, TlvField) with the tag and type codes of
 * unnamed.EmvTag and unnamed.MessageType. It answers from its own state: the card presented, the
 * cards' balances and a journal of sales and charge-offs that totals, closing and the last ticket
 * read.
 */
public final class BluetoothTerminal {

    public static final String SERVICE_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    static final int WIDTH = 24;
    static final byte[] OK = {0, 0, 0, 0};
    static final byte[] REFUSED = {0, 0, 0, 1};

    /** A card: entry is the payment type bit it is read with (0x80 magnetic, 0x40 chip, 0x20 contactless, 0x10 manual). */
    public static final class Card {
        public final String pan;
        public final String expiry;
        public final int entry;
        public final boolean signature;
        public long balance;

        public Card(String pan, String expiry, int entry, boolean signature, long balance) {
            this.pan = pan;
            this.expiry = expiry;
            this.entry = entry;
            this.signature = signature;
            this.balance = balance;
        }
    }

    /** One journal entry: a sale (amount > 0) or a charge-off (amount < 0). */
    public static final class Entry {
        public final int stan;
        public final long amount;
        public final Card card;
        public final boolean approved;
        public final byte[] ticket;
        boolean reversed;

        Entry(int stan, long amount, Card card, boolean approved, byte[] ticket) {
            this.stan = stan;
            this.amount = amount;
            this.card = card;
            this.approved = approved;
            this.ticket = ticket;
        }
    }

    public final String name;
    public final String terminalId;
    public final List<Entry> journal = new ArrayList<>();
    /** The host the last first DLL named, "address:port"; null before. */
    public volatile String host = null;
    public volatile byte[] firmware = null;

    Card card = new Card("4761739001010010", "2812", 0x40, false, 1000000);
    boolean configured = false;
    int stan = 0;

    private final InputStream in;
    private final OutputStream out;
    private final Thread worker;
    private volatile boolean running = true;

    private BluetoothTerminal(String name, String terminalId, BluetoothSocket socket) {
        this.name = name;
        this.terminalId = terminalId;
        ShadowBluetoothSocket s = shadowOf(socket);
        in = s.getOutputStreamSink();
        out = s.getInputStreamFeeder();
        worker = new Thread(this::serve, "bluetooth-terminal");
        worker.setDaemon(true);
        worker.start();
    }

    /** Bonds a terminal of that name and 8-digit terminal id to the phone and starts it. */
    public static BluetoothTerminal bond(String name, String terminalId) throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:0A:0B:0C:0D:0E");
        shadowOf(device).setName(name);
        shadowOf(device).setUuids(new ParcelUuid[]{ParcelUuid.fromString(SERVICE_UUID)});
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>();
        if (adapter.getBondedDevices() != null) {
            bonded.addAll(adapter.getBondedDevices());
        }
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        shadowOf(adapter).setEnabled(true);
        // The device keeps this socket (DeviceLink), so it is the one the app connects.
        return new BluetoothTerminal(name, terminalId, device.createRfcommSocketToServiceRecord(UUID.fromString(SERVICE_UUID)));
    }

    /** The card the next sale reads. */
    public void present(Card card) {
        this.card = card;
    }

    public void stop() {
        running = false;
        worker.interrupt();
    }

    private void serve() {
        try {
            while (running) {
                int b = read();
                if (b != 0x02) {
                    continue;
                }
                byte[] header = readN(4);
                int length = ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
                byte[] body = new byte[4 + length];
                System.arraycopy(header, 0, body, 0, 4);
                System.arraycopy(readN(length), 0, body, 4, length);
                byte[] trailer = readN(5);
                CRC32 crc = new CRC32();
                crc.update(body);
                long c = ((trailer[0] & 0xFFL) << 24) | ((trailer[1] & 0xFF) << 16) | ((trailer[2] & 0xFF) << 8) | (trailer[3] & 0xFF);
                if (c != crc.getValue() || trailer[4] != 0x03) {
                    continue;
                }
                try {
                    answer(body[0] & 0xFF, body[1], fields(body, 4, body.length));
                } catch (RuntimeException e) {
                    // a request without the fields it needs gets no answer
                    e.printStackTrace();
                }
            }
        } catch (IOException | InterruptedException e) {
            // the link went down or the terminal was stopped
        }
    }

    private int read() throws IOException, InterruptedException {
        while (in.available() == 0) {
            if (!running) {
                throw new InterruptedException();
            }
            Thread.sleep(2);
        }
        return in.read();
    }

    private byte[] readN(int n) throws IOException, InterruptedException {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) read();
        }
        return b;
    }

    static Map<Integer, byte[]> fields(byte[] data, int from, int to) {
        Map<Integer, byte[]> f = new LinkedHashMap<>();
        int i = from;
        while (i + 3 <= to) {
            int code = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
            int n = data[i + 2] & 0xFF;
            i += 3;
            if (n == 0x81) {
                n = data[i++] & 0xFF;
            } else if (n == 0x82) {
                n = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
                i += 2;
            }
            byte[] v = new byte[n];
            System.arraycopy(data, i, v, 0, n);
            f.put(code, v);
            i += n;
        }
        return f;
    }

    static void put(ByteArrayOutputStream o, EmvTag tag, byte[] v) {
        o.write(tag.getCode() >> 8);
        o.write(tag.getCode());
        if (v.length >= 0x100) {
            o.write(0x82);
            o.write(v.length >> 8);
        } else if (v.length >= 0x80) {
            o.write(0x81);
        }
        o.write(v.length);
        o.write(v, 0, v.length);
    }

    private void send(int type, byte seq, ByteArrayOutputStream fields) throws IOException {
        byte[] f = fields.toByteArray();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(type);
        body.write(seq);
        body.write(f.length >> 8);
        body.write(f.length);
        body.write(f, 0, f.length);
        CRC32 crc = new CRC32();
        crc.update(body.toByteArray());
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x02);
        frame.write(body.toByteArray(), 0, body.size());
        for (int i = 24; i >= 0; i -= 8) {
            frame.write((int) (crc.getValue() >> i));
        }
        frame.write(0x03);
        out.write(frame.toByteArray());
        out.flush();
    }

    static byte[] bcd(String digits, int bytes) {
        StringBuilder s = new StringBuilder(digits);
        while (s.length() < 2 * bytes) {
            s.insert(0, '0');
        }
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String digits(byte[] bcd) {
        StringBuilder s = new StringBuilder();
        for (byte b : bcd) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Ticket rows, each padded to the ticket width. */
    static byte[] ticket(String... rows) {
        StringBuilder s = new StringBuilder();
        for (String r : rows) {
            s.append(String.format("%-" + WIDTH + "s", r));
        }
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String money(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, Math.abs(cents) % 100);
    }

    private synchronized void answer(int type, byte seq, Map<Integer, byte[]> req) throws IOException, InterruptedException {
        MessageType t = MessageType.fromCode(type);
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        byte[] tid = bcd(terminalId, 4);
        byte[] asked = req.get(EmvTag.__TAG_TERMINALID.getCode());
        boolean ownTid = asked != null && digits(asked).equals(terminalId);
        if (t == null) {
            return;
        }
        switch (t) {
            case __MPOS_AUTHENTICATION_REQ:
                boolean user = req.containsKey(EmvTag.__TAG_USER_ID_MOBILE_PAYMENT_SYSTEM.getCode());
                put(r, EmvTag.__TAG_OPERATION_RESULT, user ? OK : REFUSED);
                put(r, EmvTag.__TAG_TERMINALID, tid);
                break;
            case __MPOS_STATE_REQ:
                put(r, EmvTag.__TAG_OPERATION_RESULT, OK);
                put(r, EmvTag.__TAG_TERMINALID, tid);
                put(r, EmvTag.__TAG_APPLICATION_ID, bcd("0104", 2));
                put(r, EmvTag.__TAG_STATE_BITMAP, new byte[]{(byte) (configured ? 0x00 : 0x10)});
                break;
            case __MPOS_FIRST_DLL_REQ:
                byte[] connection = req.get(EmvTag.__TAG_CONNECTION.getCode());
                byte[] ipPort = connection == null ? null : fields(connection, 0, connection.length).get(EmvTag.__TAG_IPPORT.getCode());
                boolean ok = asked != null && (ownTid || digits(asked).equals("00000000")) && ipPort != null && ipPort.length > 0;
                if (ok) {
                    configured = true;
                    host = new String(ipPort, StandardCharsets.US_ASCII);
                }
                put(r, EmvTag.__TAG_OPERATION_RESULT, ok ? OK : REFUSED);
                put(r, EmvTag.__TAG_TERMINALID, tid);
                put(r, EmvTag.__TAG_STAN, bcd(String.valueOf(stan), 3));
                put(r, EmvTag.__TAG_APPLICATION_ID, bcd("0104", 2));
                put(r, EmvTag.__TAG_TICKET, ticket("PARAMETER DOWNLOAD", "TID " + terminalId, "HOST " + (ipPort == null ? "-" : new String(ipPort, StandardCharsets.US_ASCII)), ok ? "DOWNLOAD OK" : "DOWNLOAD FAILED"));
                break;
            case __MPOS_PAYMENT_REQ:
                sale(r, seq, req, ownTid);
                break;
            case __MPOS_REVERSAL_REQ:
                chargeOff(r, req, ownTid);
                break;
            case __MPOS_PAYMENT_RESULT_REQ:
                Entry last = journal.isEmpty() ? null : journal.get(journal.size() - 1);
                put(r, EmvTag.__TAG_OPERATION_RESULT, last == null ? REFUSED : OK);
                if (last != null) {
                    put(r, EmvTag.__TAG_FINANCE_RESULT, new byte[]{0, 0, 0, (byte) (last.approved ? 1 : 0)});
                    put(r, EmvTag.__TAG_STAN, bcd(String.valueOf(last.stan), 3));
                    put(r, EmvTag.__TAG_TICKET, last.ticket);
                }
                break;
            case __MPOS_TOTALS_REQ:
            case __MPOS_CLOSURE_REQ:
                long total = 0;
                int count = 0;
                for (Entry e : journal) {
                    if (e.approved) {
                        total += e.amount;
                        count++;
                    }
                }
                boolean closing = t == MessageType.__MPOS_CLOSURE_REQ;
                put(r, EmvTag.__TAG_OPERATION_RESULT, ownTid ? OK : REFUSED);
                put(r, EmvTag.__TAG_TERMINALID, tid);
                put(r, EmvTag.__TAG_TOTAL_HOST, utf8(money(total)));
                if (closing && ownTid) {
                    put(r, EmvTag.__TAG_CLOSING_RESULT, utf8("CLOSED " + count));
                    journal.clear();
                }
                put(r, EmvTag.__TAG_TICKET, ticket(closing ? "CLOSING" : "TOTALS", "TID " + terminalId, "OPERATIONS " + count, "TOTAL EUR " + money(total)));
                break;
            case __MPOS_MENU_REQ:
                put(r, EmvTag.__TAG_OPERATION_RESULT, ownTid ? OK : REFUSED);
                put(r, EmvTag.__TAG_TERMINALID, tid);
                break;
            case __MPOS_UPDATE_REQ:
                int size = Integer.parseInt(digits(req.get(EmvTag.__TAG_FILESIZE.getCode())), 16);
                firmware = readN(size);
                put(r, EmvTag.__TAG_OPERATION_RESULT, OK);
                break;
            default:
                return;
        }
        send(type, seq, r);
    }

    private void sale(ByteArrayOutputStream r, byte seq, Map<Integer, byte[]> req, boolean ownTid) throws IOException {
        byte[] type = req.get(EmvTag.__TAG_PAYMENT_TYPE.getCode());
        long amount = Long.parseLong(digits(req.get(EmvTag.__TAG_AMOUNT.getCode())));
        byte[] aid = bcd("A0000000031010", 7);
        Card c = card;
        if (!ownTid || (type[0] & c.entry) == 0) {
            put(r, EmvTag.__TAG_OPERATION_RESULT, REFUSED);
            return;
        }
        byte[] additional = req.get(EmvTag.__TAG_ADDITIONAL.getCode());
        boolean token = additional != null && fields(additional, 0, additional.length).containsKey(EmvTag.__TAG_TOKEN_REQUEST.getCode());
        if (token) {
            // the card's data for the app's routing, before the authorization
            ByteArrayOutputStream a = new ByteArrayOutputStream();
            put(a, EmvTag.__TAG_TERMINALID, bcd(terminalId, 4));
            put(a, EmvTag.__TAG_TRANSACTION_ID, req.get(EmvTag.__TAG_TRANSACTION_ID.getCode()));
            put(a, EmvTag.__TAG_APPLICATION_ID, aid);
            put(a, EmvTag.__TAG_EXPIRATION_DATE, utf8(c.expiry));
            put(a, EmvTag.__TAG_BIN_CARD, utf8(c.pan.substring(0, 6)));
            send(MessageType.__MPOS_ACQUIRER_REQ.getCode(), seq, a);
        }
        boolean approved = amount <= c.balance;
        boolean sign = approved && c.signature && (type[1] & 0x40) != 0;
        stan++;
        String auth = String.format("%06d", (stan * 7919) % 1000000);
        byte[] t = ticket("SALE", "TID " + terminalId, "PAN ************" + c.pan.substring(c.pan.length() - 4),
                "STAN " + String.format("%06d", stan) + (approved ? " AUTH " + auth : ""), "EUR " + money(amount),
                approved ? "APPROVED" : "DECLINED", sign ? "SIGNATURE" : "PIN VERIFIED");
        if (approved) {
            c.balance -= amount;
        }
        journal.add(new Entry(stan, amount, c, approved, t));
        put(r, EmvTag.__TAG_OPERATION_RESULT, OK);
        put(r, EmvTag.__TAG_FINANCE_RESULT, new byte[]{0, 0, 0, (byte) (approved ? 1 : 0)});
        if (approved) {
            put(r, EmvTag.__TAG_AUTHORIZATION_CODE, bcd(auth, 3));
        }
        if (token) {
            put(r, EmvTag.__TAG_TOKEN_RESULT, utf8("TK" + Integer.toHexString(c.pan.hashCode())));
        }
        card(r, c, amount, aid, t);
    }

    private void chargeOff(ByteArrayOutputStream r, Map<Integer, byte[]> req, boolean ownTid) throws IOException {
        long amount = Long.parseLong(digits(req.get(EmvTag.__TAG_AMOUNT.getCode())));
        Entry sale = null;
        for (Entry e : journal) {
            if (e.amount > 0 && e.approved && !e.reversed) {
                sale = e;
            }
        }
        if (!ownTid || sale == null || sale.amount != amount) {
            put(r, EmvTag.__TAG_OPERATION_RESULT, REFUSED);
            return;
        }
        sale.reversed = true;
        sale.card.balance += amount;
        stan++;
        byte[] t = ticket("CHARGE-OFF", "TID " + terminalId, "STAN " + String.format("%06d", stan), "EUR -" + money(amount), "APPROVED");
        journal.add(new Entry(stan, -amount, sale.card, true, t));
        put(r, EmvTag.__TAG_OPERATION_RESULT, OK);
        put(r, EmvTag.__TAG_FINANCE_RESULT, new byte[]{0, 0, 0, 1});
        card(r, sale.card, amount, bcd("A0000000031010", 7), t);
    }

    private void card(ByteArrayOutputStream r, Card c, long amount, byte[] aid, byte[] ticket) {
        Date now = new Date();
        SimpleDateFormat date = new SimpleDateFormat("yyMMdd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HHmmss", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        put(r, EmvTag.__TAG_PAN, utf8("************" + c.pan.substring(c.pan.length() - 4)));
        put(r, EmvTag.__TAG_PAN_SEQ, new byte[]{0x01});
        put(r, EmvTag.__TAG_STAN, bcd(String.valueOf(stan), 3));
        put(r, EmvTag.__TAG_ACQUIRER_ID, bcd("123", 4));
        put(r, EmvTag.__TAG_ACQUIRER_NAME, utf8("STAND-IN ACQUIRER"));
        put(r, EmvTag.__TAG_MERCHANT_ID, utf8("MERCHANT" + terminalId));
        put(r, EmvTag.__TAG_AMOUNT, bcd(String.valueOf(amount), 6));
        put(r, EmvTag.__TAG_DATA, bcd(date.format(now), 3));
        put(r, EmvTag.__TAG_TIME, bcd(time.format(now), 3));
        put(r, EmvTag.__TAG_CURRENCY, bcd("0978", 2));
        put(r, EmvTag.__TAG_APPLICATION_ID, aid);
        put(r, EmvTag.__TAG_NONLINE, utf8("1"));
        put(r, EmvTag.__TAG_PAYMENT_TYPE, new byte[]{(byte) c.entry});
        put(r, EmvTag.__TAG_TICKET, ticket);
    }
}
