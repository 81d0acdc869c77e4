/*
 * Stand-in for the acquirer host that the card terminal calls through the app's modem relay
 * (RemoteSocket, TCP on this machine, port 0). One request line per call, one reply line:
 *   AUTH tid pan cents   -> OK auth6 stan6 op8 | KO action6   (declined over the card's limit)
 *   REV tid stan cents   -> OK auth6 op8 | KO action6
 *   TOT tid              -> OK cents          (approved, not reversed, since the last CLOSE)
 *   CLOSE tid cents      -> OK cents count    (the host's own total, then a new batch)
 *   DLL tid type         -> OK version7
 *   KEYS tid / LOG tid n -> OK code6
 * It keeps its own ledger of authorizations and what each card has spent.
 */
package stubs.terminal;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Acquirer implements AutoCloseable {

    static class Auth {
        final String tid, pan, stan;
        final long cents;
        boolean reversed, closed;

        Auth(String tid, String pan, long cents, String stan) {
            this.tid = tid;
            this.pan = pan;
            this.cents = cents;
            this.stan = stan;
        }
    }

    private final ServerSocket server;
    private final Map<String, Long> limits = new HashMap<>();
    private final Map<String, Long> spent = new HashMap<>();
    public final List<String> requests = new ArrayList<>();
    private final List<Auth> ledger = new ArrayList<>();
    private int stan = 100, operation = 5000;
    public long defaultLimit = 100000;

    public Acquirer() throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        CardTerminal.daemon(this::accept, "acquirer").start();
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return server.getLocalPort();
    }

    /** What the card may still spend, in cents, before the host declines. */
    public synchronized void setLimit(String pan, long cents) {
        limits.put(pan, cents);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                CardTerminal.daemon(() -> serve(s), "acquirer-call").start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1))) {
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                out.write((answer(line.split(" ")) + "\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
        } catch (Exception e) {
            // the caller hung up
        }
    }

    synchronized String answer(String[] w) {
        requests.add(String.join(" ", w));
        switch (w[0]) {
            case "AUTH": {
                long cents = Long.parseLong(w[3]);
                long used = spent.getOrDefault(w[2], 0L);
                if (used + cents > limits.getOrDefault(w[2], defaultLimit)) return "KO 000116";
                spent.put(w[2], used + cents);
                Auth a = new Auth(w[1], w[2], cents, String.format("%06d", ++stan));
                ledger.add(a);
                return String.format("OK %06d %s %08d", 100000 + ledger.size(), a.stan, ++operation);
            }
            case "REV":
                for (Auth a : ledger)
                    if (a.tid.equals(w[1]) && a.stan.equals(w[2]) && !a.reversed && !a.closed) {
                        a.reversed = true;
                        spent.put(a.pan, spent.get(a.pan) - a.cents);
                        return String.format("OK %06d %08d", 200000 + ledger.size(), ++operation);
                    }
                return "KO 000914";
            case "TOT":
                return "OK " + open(w[1]);
            case "CLOSE": {
                long total = open(w[1]);
                int count = 0;
                for (Auth a : ledger)
                    if (a.tid.equals(w[1]) && !a.closed) {
                        a.closed = true;
                        count++;
                    }
                return "OK " + total + " " + count;
            }
            case "DLL":
                return "OK P" + String.format("%06d", ledger.size() + 1);
            case "KEYS":
            case "LOG":
                return String.format("OK %06d", ++operation % 1000000);
            default:
                return "KO 000902";
        }
    }

    private long open(String tid) {
        long total = 0;
        for (Auth a : ledger) if (a.tid.equals(tid) && !a.closed && !a.reversed) total += a.cents;
        return total;
    }

    @Override
    public void close() throws Exception {
        server.close();
    }
}
