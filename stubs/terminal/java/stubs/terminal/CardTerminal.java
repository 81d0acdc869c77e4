/*
 * Stand-in for the card terminal that the app drives over USB or the audio jack (a device these
 * machines lack). It speaks the link frames (02 SEQ DEST TYPE LEN PAYLOAD CRC16) and the terminal
 * messages (STX TID '0' command fields ETX LRC) laid out in the app's message classes, and answers
 * from its own state: the inserted card, a journal of the sales since the last closure, the last
 * ticket, the pending operations. Host operations (authorization, charge-off, closure, DLL, key
 * alignment, log) go through the app's modem relay (LOCAL 3/5/7, REMOTE data) to an Acquirer.
 * UsbTerminal and AudioTerminal plug it in where the phone's hardware would be.
 */
package stubs.terminal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class CardTerminal {

    /** Pending operations, as the status reply's hex digits 4..7 carry them. */
    public static final int TICKET = 0x01, ALIGNKEY = 0x08, CLOSURE = 0x10, LOG = 0x20, MANUAL_DLL = 0x40, DLL = 0x80;
    static final int LINE = 24; // ticket line width

    /** A card held to the terminal: PAN, expiry YYMM and entry/verification ('1' chip+PIN, '2' chip+signature). */
    public static class Card {
        public final String pan, expiry;
        public final char entry;

        public Card(String pan, String expiry, char entry) {
            this.pan = pan;
            this.expiry = expiry;
            this.entry = entry;
        }
    }

    /** One sale of the journal. */
    public static class Sale {
        public final long cents;
        public final String pan, auth, stan, operation, acquirer;
        public final char entry;
        public boolean reversed;

        Sale(long cents, Card card, String auth, String stan, String operation, String acquirer) {
            this.cents = cents;
            this.pan = card.pan;
            this.entry = card.entry;
            this.auth = auth;
            this.stan = stan;
            this.operation = operation;
            this.acquirer = acquirer;
        }
    }

    public final String tid, serial;
    public volatile boolean configured = false;
    public volatile int pending = DLL;
    public volatile int battery = 7;
    public volatile Card card = new Card("4539000000001234", "2812", '1');
    public final List<Sale> journal = new ArrayList<>();
    public final List<String> log = new ArrayList<>(); // host operations, in order
    volatile byte[] lastTicket = null;
    int operations = 0, batch = 1;
    final boolean usb;

    // link state
    private Consumer<byte[]> out;
    private final ArrayDeque<byte[]> txQueue = new ArrayDeque<>();
    private byte[] outstanding = null;
    private int sends = 0;
    private int txSeq = 1, rxSeq = -1;
    private long sentAt;
    private int state = 0, length, received, seq, dest, type;
    private byte[] payload;
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

    // replies the worker waits for
    private final BlockingQueue<byte[]> local = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> remote = new LinkedBlockingQueue<>();
    private final Semaphore appAck = new Semaphore(0);
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> daemon(r, "terminal-worker"));
    private final Thread resender;
    private volatile boolean stopped = false;

    public CardTerminal(String tid, String serial, boolean usb, Consumer<byte[]> out) {
        this.tid = tid;
        this.serial = serial;
        this.usb = usb;
        this.out = out;
        resender = daemon(this::resendLoop, "terminal-resend");
        resender.start();
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** A new link (the app opened the device again): numbering and parser start over, the state stays. */
    public synchronized void restart(Consumer<byte[]> out) {
        this.out = out;
        txQueue.clear();
        outstanding = null;
        txSeq = 1;
        rxSeq = -1;
        state = 0;
    }

    public void stop() {
        stopped = true;
        worker.shutdownNow();
        resender.interrupt();
    }

    /** The ticket the terminal would print last, as text lines. */
    public String lastTicketText() {
        byte[] t = lastTicket;
        if (t == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.length; i += LINE) sb.append(new String(t, i, Math.min(LINE, t.length - i), StandardCharsets.ISO_8859_1).trim()).append('\n');
        return sb.toString();
    }

    // ---------------------------------------------------------------- link layer

    static int crc(byte[] b, int len) {
        int crc = 0;
        for (int i = 0; i < len; i++) {
            crc ^= (b[i] & 0xFF) << 8;
            for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }

    static byte[] frame(int seq, int dest, int type, byte[] data) {
        byte[] f = new byte[data.length + 8];
        f[0] = 0x02;
        f[1] = (byte) seq;
        f[2] = (byte) dest;
        f[3] = (byte) type;
        f[4] = (byte) (data.length >> 8);
        f[5] = (byte) data.length;
        System.arraycopy(data, 0, f, 6, data.length);
        int c = crc(f, f.length - 2);
        f[f.length - 2] = (byte) (c >> 8);
        f[f.length - 1] = (byte) c;
        return f;
    }

    /** Feeds bytes received from the app. */
    public synchronized void receive(byte[] bytes, int len) {
        for (int i = 0; i < len; i++) receive(bytes[i]);
    }

    private void receive(byte b) {
        int v = b & 0xFF;
        switch (state) {
            case 0:
                if (v == 0x02) { frame.reset(); frame.write(v); state = 1; }
                return;
            case 1: seq = v; break;
            case 2: dest = v; break;
            case 3: type = v; break;
            case 4: length = v << 8; break;
            case 5:
                length |= v;
                payload = new byte[length];
                received = 0;
                frame.write(v);
                state = length == 0 ? 7 : 6;
                return;
            case 6:
                payload[received++] = b;
                frame.write(v);
                if (received == length) state = 7;
                return;
            case 7: frame.write(v); state = 8; return;
            default:
                frame.write(v);
                state = 0;
                byte[] f = frame.toByteArray();
                boolean good = crc(f, f.length - 2) == (((f[f.length - 2] & 0xFF) << 8) | (f[f.length - 1] & 0xFF));
                onFrame(good);
                return;
        }
        frame.write(v);
        state++;
    }

    private void onFrame(boolean good) {
        if (!good) {
            out.accept(frame(0, 0, 2, new byte[0])); // NACK
            return;
        }
        if (type == 1) { // ACK
            if (outstanding != null && seq == (outstanding[1] & 0xFF)) {
                outstanding = null;
                sendNext();
            }
            return;
        }
        if (type == 2) { // NACK: send the same frame again
            if (outstanding != null) transmit();
            return;
        }
        out.accept(frame(seq, dest, 1, new byte[0])); // ACK
        if (seq == rxSeq && seq != 0) return; // a repeat of the frame already taken; 0 restarts the numbering
        rxSeq = seq;
        if (type != 0) return;
        byte[] data = payload;
        if (dest == 3) local.add(data);
        else if (dest == 2) remote.add(data);
        else if (dest == 1) {
            if (data.length == 3 && data[0] == 0x06) appAck.release();
            else if (data.length > 3 && data[0] == 0x02) worker.execute(() -> answer(data));
        }
    }

    synchronized void send(int dest, byte[] data) {
        txQueue.add(new byte[] {(byte) dest});
        txQueue.add(data);
        if (outstanding == null) sendNext();
    }

    private void sendNext() {
        if (txQueue.isEmpty()) return;
        int dest = txQueue.poll()[0];
        outstanding = frame(txSeq, dest, 0, txQueue.poll());
        txSeq = txSeq == 254 ? 1 : txSeq + 1;
        sends = 0;
        transmit();
    }

    private void transmit() {
        sends++;
        sentAt = System.currentTimeMillis();
        out.accept(outstanding);
    }

    /** Resends the frame awaiting its ACK after 2000 + 10 ms per byte; drops it after 3 sends. */
    private void resendLoop() {
        while (!stopped) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (this) {
                if (outstanding != null && System.currentTimeMillis() - sentAt > 2000 + 10L * outstanding.length) {
                    if (sends >= 3) {
                        outstanding = null;
                        sendNext();
                    } else {
                        transmit();
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- terminal messages

    static byte[] wrap(byte[] msg) {
        byte[] p = new byte[msg.length + 3];
        p[0] = 0x02;
        System.arraycopy(msg, 0, p, 1, msg.length);
        p[msg.length + 1] = 0x03;
        byte lrc = 0x02;
        for (int i = 1; i < msg.length + 2; i++) lrc ^= p[i];
        p[msg.length + 2] = (byte) (lrc ^ 0x7F);
        return p;
    }

    private void reply(char command, String result, String fields) {
        String msg = tid + "0" + command + result + fields;
        send(1, wrap(msg.getBytes(StandardCharsets.ISO_8859_1)));
    }

    static String field(String s, int len) {
        StringBuilder b = new StringBuilder(s == null ? "" : s);
        while (b.length() < len) b.append(' ');
        return b.substring(0, len);
    }

    static String digits(long n, int len) {
        return String.format("%0" + len + "d", n);
    }

    static String money(long cents) {
        return String.format(Locale.ITALY, "%d,%02d", cents / 100, Math.abs(cents % 100));
    }

    private void answer(byte[] framed) {
        int len = framed.length - 3;
        byte lrc = 0x02;
        for (int i = 1; i < framed.length - 1; i++) lrc ^= framed[i];
        if (len < 10 || framed[framed.length - 2] != 0x03 || (byte) (lrc ^ 0x7F) != framed[framed.length - 1]) return;
        String msg = new String(framed, 1, len, StandardCharsets.ISO_8859_1);
        try {
            Thread.sleep(50); // the terminal's own handling time
            switch (msg.charAt(9)) {
                case 'R': status(); break;
                case 'L': ticket(); break;
                case 'V': sale(Long.parseLong(msg.substring(18, 26)), msg.charAt(26), msg.substring(27, 59)); break;
                case 'S': chargeOff(); break;
                case 'T': totals(); break;
                case 'C': closure(); break;
                case 'D': dll(msg.charAt(16)); break;
                case 'W': alignKey(); break;
                case 'Z': logUpload(); break;
                default: break;
            }
        } catch (InterruptedException e) {
            // stopped
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void status() {
        String versions = "BAUD:19200 :M0:1.07 :BOOT:1.00 :CFG:" + (configured ? "1" : "0") + " :ATMEL:2_14 :HW4.1t";
        reply('R', "00", field(serial, 8) + (configured ? "2" : "0") + String.format("%08X", pending)
                + battery + "1" + (usb ? "1" : "0") + field(versions, 64));
    }

    /** The last ticket in chunks of 96 bytes; each chunk waits for the app's answer to the one before. */
    private void ticket() throws InterruptedException {
        byte[] t = lastTicket;
        if (t == null) {
            reply('L', "98", "");
            return;
        }
        appAck.drainPermits();
        for (int off = 0; off < t.length; off += 96) {
            int n = Math.min(96, t.length - off);
            boolean last = off + n >= t.length;
            reply('L', "00", (last ? "0" : "1") + new String(t, off, n, StandardCharsets.ISO_8859_1));
            if (!appAck.tryAcquire(10, TimeUnit.SECONDS)) return;
            Thread.sleep(100); // reading the next part of its journal
        }
        pending &= ~TICKET;
    }

    private void sale(long cents, char mode, String description) throws InterruptedException {
        Card c = card;
        if (mode == '4') c = new Card(c.pan, c.expiry, '6');
        String masked = mask(c.pan);
        if (!configured) {
            reply('V', "01", "0000000" + field(description, 32) + "   " + c.entry + digits(0, 11) + digits(0, 8) + digits(0, 6) + "000909" + digits(cents, 8));
            return;
        }
        String[] host = host("AUTH " + tid + " " + c.pan + " " + cents);
        if (host == null) {
            reply('V', "01", "0000000" + field(description, 32) + "   " + c.entry + digits(0, 11) + digits(0, 8) + digits(0, 6) + "000909" + digits(cents, 8));
            return;
        }
        String acquirer = "00000012345";
        if (!host[0].equals("OK")) {
            lastTicket = ticket("ACQUISTO", "TID " + tid, date(), "PAN " + masked, "IMPORTO EUR " + money(cents),
                    "ESITO: RIFIUTATA", "COD. " + host[1]);
            pending |= TICKET;
            reply('V', "00", "0000000" + field(description, 32) + "   " + c.entry + acquirer + digits(0, 8) + digits(batch, 6)
                    + field(host[1], 6) + digits(cents, 8));
            return;
        }
        Sale s = new Sale(cents, c, host[1], host[2], host[3], acquirer);
        synchronized (journal) {
            journal.add(s);
        }
        operations++;
        List<String> lines = new ArrayList<>(List.of("ACQUISTO", "TID " + tid, date(), "PAN " + masked,
                "IMPORTO EUR " + money(cents), "AUT. " + s.auth + " STAN " + s.stan, "ESITO: APPROVATA"));
        if (c.entry == '2') lines.add("{SIG" + "0".repeat(LINE - 5) + "}");
        lastTicket = ticket(lines.toArray(new String[0]));
        pending |= TICKET;
        reply('V', "00", digits(operations, 7) + field(masked, 19) + c.expiry + s.auth + s.stan + c.entry + acquirer
                + s.operation + digits(batch, 6) + "000000" + digits(cents, 8));
    }

    private void chargeOff() throws InterruptedException {
        Sale last = null;
        synchronized (journal) {
            for (Sale s : journal) if (!s.reversed) last = s;
        }
        String when = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        if (last == null || last != lastSale()) {
            reply('E', "01", field("", 24) + field("", 11) + '0' + field("", 11) + when + "EUR" + digits(0, 8));
            return;
        }
        String[] host = host("REV " + tid + " " + last.stan + " " + last.cents);
        if (host == null || !host[0].equals("OK")) {
            reply('E', "01", field(mask(last.pan), 24) + field("", 11) + last.entry + last.acquirer + when + "EUR" + digits(0, 8));
            return;
        }
        last.reversed = true;
        lastTicket = ticket("STORNO", "TID " + tid, date(), "PAN " + mask(last.pan), "IMPORTO EUR -" + money(last.cents),
                "STAN " + last.stan, "ESITO: ESEGUITO");
        pending |= TICKET;
        reply('E', "00", field(mask(last.pan), 19) + "EUR" + field(host[1], 6) + digits(Long.parseLong(last.stan), 7)
                + last.entry + last.acquirer + when + "EUR" + field(host[2], 8));
    }

    private Sale lastSale() {
        synchronized (journal) {
            return journal.isEmpty() ? null : journal.get(journal.size() - 1);
        }
    }

    long terminalTotal() {
        long total = 0;
        synchronized (journal) {
            for (Sale s : journal) if (!s.reversed) total += s.cents;
        }
        return total;
    }

    private void totals() throws InterruptedException {
        String[] host = host("TOT " + tid);
        long total = terminalTotal();
        List<String> lines = new ArrayList<>(List.of("TOTALI", "TID " + tid, date()));
        synchronized (journal) {
            for (Sale s : journal) lines.add((s.reversed ? "STORNO " : "ACQ. ") + s.stan + " " + money(s.cents));
        }
        lines.add("TOTALE POS EUR " + money(total));
        if (host != null) lines.add("TOTALE HOST EUR " + money(Long.parseLong(host[1])));
        lastTicket = ticket(lines.toArray(new String[0]));
        reply('T', "00", field(host == null ? "HOST N.D." : "TOT. " + money(Long.parseLong(host[1])), 16));
    }

    private void closure() throws InterruptedException {
        long total = terminalTotal();
        String[] host = host("CLOSE " + tid + " " + total);
        if (host == null || !host[0].equals("OK")) {
            reply('C', "01", field("", 19) + "EUR" + field("", 10));
            return;
        }
        lastTicket = ticket("CHIUSURA", "TID " + tid, date(), "LOTTO " + digits(batch, 6), "TOTALE POS EUR " + money(total),
                "TOTALE HOST EUR " + money(Long.parseLong(host[1])), host[1].equals(String.valueOf(total)) ? "QUADRATA" : "NON QUADRATA");
        synchronized (journal) {
            journal.clear();
        }
        batch++;
        pending &= ~CLOSURE;
        reply('C', "00", field(money(Long.parseLong(host[1])), 16) + field(money(total), 16));
    }

    /** type '0' incremental, '1' full, '2' acquirer data. An incremental DLL needs a full one first. */
    private void dll(char type) throws InterruptedException {
        String[] host = (type == '0' && !configured) ? null : host("DLL " + tid + " " + type);
        if (host == null || !host[0].equals("OK")) {
            reply('D', "01", field("", 12) + field("", 24) + field("", 11));
            return;
        }
        configured = true;
        pending &= ~(DLL | MANUAL_DLL);
        lastTicket = ticket("DLL " + (type == '0' ? "INCREMENTALE" : "COMPLETO"), "TID " + tid, date(), "PARAMETRI " + host[1], "ESITO: OK");
        String now = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        reply('D', "00", now.substring(0, 6) + now.substring(6) + field(host[1], 7));
    }

    private void alignKey() throws InterruptedException {
        String[] host = host("KEYS " + tid);
        if (host == null || !host[0].equals("OK")) {
            reply('W', "01", field("", 22));
            return;
        }
        pending &= ~ALIGNKEY;
        reply('W', "00", field(host[1], 6) + field(serial, 6) + field("", 10));
    }

    private void logUpload() throws InterruptedException {
        String[] host = host("LOG " + tid + " " + log.size());
        if (host == null || !host[0].equals("OK")) {
            reply('Z', "01", field("", 22));
            return;
        }
        pending &= ~LOG;
        reply('Z', "00", digits(log.size(), 6) + field(host[1], 6) + field("", 10));
    }

    // ---------------------------------------------------------------- host calls through the modem

    /**
     * Connects through the app (LOCAL '3'), sends one request line (REMOTE), reads the reply line
     * and hangs up (LOCAL '7'). Returns the reply's words, or null when the host can't be reached.
     */
    String[] host(String request) throws InterruptedException {
        local.clear();
        remote.clear();
        send(3, ("3" + tid).getBytes(StandardCharsets.ISO_8859_1));
        byte[] connected = local.poll(10, TimeUnit.SECONDS);
        if (connected == null || connected.length < 2 || connected[0] != '4' || connected[1] != '0') return null;
        send(2, (request + "\n").getBytes(StandardCharsets.ISO_8859_1));
        StringBuilder line = new StringBuilder();
        long until = System.currentTimeMillis() + 10000;
        while (line.indexOf("\n") < 0 && System.currentTimeMillis() < until) {
            byte[] data = remote.poll(200, TimeUnit.MILLISECONDS);
            if (data != null) line.append(new String(data, StandardCharsets.ISO_8859_1));
        }
        send(3, new byte[] {'7'});
        local.poll(10, TimeUnit.SECONDS);
        synchronized (log) {
            log.add(request);
        }
        int end = line.indexOf("\n");
        return end < 0 ? null : line.substring(0, end).split(" ");
    }

    // ---------------------------------------------------------------- tickets

    /** The last 4 digits, after stars to 19 characters. */
    static String mask(String pan) {
        return "*".repeat(15) + pan.substring(pan.length() - 4);
    }

    static String date() {
        return new SimpleDateFormat("dd/MM/yy HH:mm").format(new Date());
    }

    /** Lines of LINE characters, with no separator. */
    static byte[] ticket(String... lines) {
        StringBuilder b = new StringBuilder();
        for (String l : lines) b.append(field(l, LINE));
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
