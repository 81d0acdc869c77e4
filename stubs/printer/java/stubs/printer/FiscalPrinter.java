package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the network fiscal printer (a device): a TCP server on this machine (port 0) that
 * speaks the app's framed protocol and keeps what it was sent.
 * Frame: 02 '0' '1' '0' LL 'N' content '3' XX 03 0D 0A, LL the content's length in two decimal
 * digits, XX the lower-case hex XOR of the bytes 02..'3'. A good frame gets 06, then a reply frame
 * with status "0" (done) or "1" (refused in this mode); a bad one gets a single 15, so the app
 * resends it. Lone 06 bytes from the app are its own ACKs.
 * Commands: =C1 register mode, =C2 X mode, =C3 Z mode, =C4 programming mode; =C10 prints the X
 * (totals) or Z (closure, which ends the day) report of the mode; =C86 opens the drawer;
 * >>/?H/$n/(text) sets header line n (programming mode); =o/*1 opens a non-fiscal ticket,
 * ="/(text) prints a line on it, =o closes it.
 */
public final class FiscalPrinter implements Closeable {

    private static FiscalPrinter shared;

    private final ServerSocket server;
    private final List<String> frames = new ArrayList<>();
    private final List<List<String>> tickets = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private final String[] headers = new String[6];
    private List<String> ticket;
    private String mode = "1";
    private int drawerOpened;
    private int badFrames;
    private int ticketsToday;

    public FiscalPrinter() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptAll, "fiscal-printer");
        accept.setDaemon(true);
        accept.start();
    }

    /** The one printer of a run: the app's PrinterClient keeps its socket for the process. */
    public static synchronized FiscalPrinter shared() throws IOException {
        if (shared == null) {
            shared = new FiscalPrinter();
        }
        return shared;
    }

    public String host() {
        return server.getInetAddress().getHostAddress();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Contents of the good frames, in the order they came (resends included). */
    public synchronized List<String> frames() {
        return new ArrayList<>(frames);
    }

    /** Non-fiscal tickets closed with =o, each as its printed lines. */
    public synchronized List<List<String>> tickets() {
        return new ArrayList<>(tickets);
    }

    /** Reports printed: "X n" or "Z n", n the tickets printed since the last closure. */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized String[] headers() {
        return headers.clone();
    }

    public synchronized int drawerOpened() {
        return drawerOpened;
    }

    public synchronized int badFrames() {
        return badFrames;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void acceptAll() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread serve = new Thread(() -> serve(socket), "fiscal-printer-link");
                serve.setDaemon(true);
                serve.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            ByteArrayOutputStream frame = null;
            int b;
            while ((b = in.read()) != -1) {
                if (b == 0x02) {
                    frame = new ByteArrayOutputStream();
                }
                if (frame == null) {
                    continue;
                }
                frame.write(b);
                byte[] f = frame.toByteArray();
                int n = f.length;
                if (n >= 3 && f[n - 3] == 0x03 && f[n - 2] == 0x0D && f[n - 1] == 0x0A) {
                    String content = check(f);
                    if (content == null) {
                        synchronized (this) {
                            badFrames++;
                        }
                        out.write(0x15);
                    } else {
                        byte[] reply = frame(run(content) ? "0" : "1");
                        byte[] answer = new byte[reply.length + 1];
                        answer[0] = 0x06;
                        System.arraycopy(reply, 0, answer, 1, reply.length);
                        out.write(answer);
                    }
                    out.flush();
                    frame = null;
                }
            }
        } catch (IOException e) {
            // the app went away
        }
    }

    /** The frame's content, or null when its layout, length or checksum is wrong. */
    static String check(byte[] f) {
        int n = f.length;
        if (n < 13 || f[1] != '0' || f[2] != '1' || f[3] != '0' || f[6] != 'N' || f[n - 6] != '3') {
            return null;
        }
        String digits = new String(f, 4, 2, StandardCharsets.ISO_8859_1);
        if (!digits.matches("\\d\\d") || Integer.parseInt(digits) != n - 13) {
            return null;
        }
        if (!String.format("%02x", xor(f, n - 5)).equals(new String(f, n - 5, 2, StandardCharsets.ISO_8859_1))) {
            return null;
        }
        return new String(f, 7, n - 13, StandardCharsets.ISO_8859_1);
    }

    static byte[] frame(String content) {
        byte[] c = content.getBytes(StandardCharsets.ISO_8859_1);
        byte[] f = new byte[c.length + 13];
        byte[] head = String.format("\u0002010%02dN", c.length).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, f, 0, 7);
        System.arraycopy(c, 0, f, 7, c.length);
        f[7 + c.length] = '3';
        byte[] sum = String.format("%02x", xor(f, 8 + c.length)).getBytes(StandardCharsets.ISO_8859_1);
        f[8 + c.length] = sum[0];
        f[9 + c.length] = sum[1];
        f[10 + c.length] = 0x03;
        f[11 + c.length] = 0x0D;
        f[12 + c.length] = 0x0A;
        return f;
    }

    private static byte xor(byte[] f, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) {
            x ^= f[i];
        }
        return x;
    }

    /** Carries out one command; false when the current mode refuses it. */
    private synchronized boolean run(String content) {
        frames.add(content);
        if (content.equals("=C86")) {
            drawerOpened++;
        } else if (content.equals("=C10")) {
            if (!mode.equals("2") && !mode.equals("3")) {
                return false;
            }
            reports.add((mode.equals("2") ? "X " : "Z ") + ticketsToday);
            if (mode.equals("3")) {
                ticketsToday = 0;
            }
        } else if (content.matches("=C[1-4]")) {
            mode = content.substring(2);
        } else if (content.matches(">>/\\?H/\\$[1-6]/\\(.*\\)")) {
            if (!mode.equals("4")) {
                return false;
            }
            headers[content.charAt(7) - '1'] = content.substring(10, content.length() - 1);
        } else if (content.equals("=o/*1")) {
            ticket = new ArrayList<>();
        } else if (content.startsWith("=\"/(") && content.endsWith(")")) {
            if (ticket == null) {
                return false;
            }
            ticket.add(content.substring(4, content.length() - 1));
        } else if (content.equals("=o")) {
            if (ticket == null) {
                return false;
            }
            tickets.add(ticket);
            ticket = null;
            ticketsToday++;
        } else {
            return false;
        }
        return true;
    }
}
