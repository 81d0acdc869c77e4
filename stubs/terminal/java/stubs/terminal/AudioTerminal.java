/*
 * Plugs a CardTerminal in at the audio jack: the stand-in native library audiotest_AudioSession
 * (stubs/native) connects here (127.0.0.1, the port it finds in the system property
 * "audiotest.port") on every AudioSession.start. Before the link starts the terminal answers the
 * pairing pattern CIAO! with !OAIC and waits for the app's init frame; it answers calibration
 * (CALCAL -> LAC, then a train of 0x69 bytes -> 'R' and the count in 2 bytes).
 */
package stubs.terminal;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class AudioTerminal implements AutoCloseable {

    static final byte[] CIAO = "CIAO!".getBytes(StandardCharsets.ISO_8859_1);
    static final byte[] CAL = "CALCAL".getBytes(StandardCharsets.ISO_8859_1);
    static final byte[] INIT = {0x02, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};

    public final String tid, serial;
    private final ServerSocket server;
    public final CardTerminal terminal;
    /** Pairings and calibrations the app started so far. */
    public volatile int pairings, calibrations;

    public AudioTerminal(String tid, String serial) throws Exception {
        this.tid = tid;
        this.serial = serial;
        terminal = new CardTerminal(tid, serial, false, bytes -> { });
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        System.setProperty("audiotest.port", String.valueOf(server.getLocalPort()));
        CardTerminal.daemon(this::accept, "audio-terminal").start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                CardTerminal.daemon(() -> serve(s), "audio-terminal-session").start();
            } catch (Exception e) {
                return;
            }
        }
    }

    /** One AudioSession: pattern matching until the init frame, then the link. */
    private void serve(Socket socket) {
        boolean linked = false;
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] recent = new byte[8];
            int train = 0;
            long lastTrain = 0;
            byte[] buffer = new byte[256];
            s.setSoTimeout(100);
            while (true) {
                int n;
                try {
                    n = in.read(buffer);
                } catch (java.net.SocketTimeoutException e) {
                    if (train > 0 && System.currentTimeMillis() - lastTrain > 300) {
                        out.write(new byte[] {'R', (byte) (train >> 8), (byte) train});
                        train = 0;
                    }
                    continue;
                }
                if (n < 0) break;
                if (linked) {
                    terminal.receive(buffer, n);
                    continue;
                }
                for (int i = 0; i < n; i++) {
                    byte b = buffer[i];
                    if (b == 0x69) {
                        train++;
                        lastTrain = System.currentTimeMillis();
                        continue;
                    }
                    System.arraycopy(recent, 1, recent, 0, recent.length - 1);
                    recent[recent.length - 1] = b;
                    if (endsWith(recent, CIAO)) {
                        pairings++;
                        out.write("!OAIC".getBytes(StandardCharsets.ISO_8859_1));
                        recent = new byte[8];
                    } else if (endsWith(recent, CAL)) {
                        calibrations++;
                        out.write("LAC".getBytes(StandardCharsets.ISO_8859_1));
                        recent = new byte[8];
                    } else if (endsWith(recent, INIT)) {
                        final OutputStream o = out;
                        terminal.restart(bytes -> {
                            try {
                                synchronized (o) {
                                    o.write(bytes);
                                }
                            } catch (Exception e) {
                                // the app closed the session
                            }
                        });
                        linked = true;
                        if (i + 1 < n) terminal.receive(java.util.Arrays.copyOfRange(buffer, i + 1, n), n - i - 1);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // session closed
        }
    }

    static boolean endsWith(byte[] recent, byte[] pattern) {
        for (int i = 0; i < pattern.length; i++)
            if (recent[recent.length - pattern.length + i] != pattern[i]) return false;
        return true;
    }

    @Override
    public void close() throws Exception {
        terminal.stop();
        System.clearProperty("audiotest.port");
        server.close();
    }
}
