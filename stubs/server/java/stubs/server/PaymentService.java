/*
 * Stand-in for the payment web service that the app talks to (SessionManager.getServiceUrl()): an
 * HTTPS server on this machine that keeps its own state (users with password hashes, products and
 * categories, bookings, payments, tickets, sent mails and reports), seeded from seed.json beside
 * this folder. Written from the app's calls; it is not the real service.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PaymentService implements AutoCloseable {

    /** One outgoing mail the service would send: kind (reset, receipt, report, invite), to, text. */
    public static class Mail {
        public final String kind, to, text;

        Mail(String kind, String to, String text) {
            this.kind = kind;
            this.to = to;
            this.text = text;
        }
    }

    static class User {
        JSONObject seed;
        Map<Integer, JSONObject> categories = new LinkedHashMap<>();
        Map<Integer, JSONObject> products = new LinkedHashMap<>();
        List<JSONObject> payments = new ArrayList<>();
        int approvals;
    }

    private final HttpsServer server;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, JSONObject> bookings = new LinkedHashMap<>();
    private final Map<String, JSONObject> calibrations = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Mail> mails = new ArrayList<>();
    private final List<JSONObject> tickets = new ArrayList<>();
    private String terminalAddress = "127.0.0.1";
    private int terminalPort = 10521;
    private int nextId = 100;

    /** Starts on a free port of this machine, with the state of seed.json. */
    public PaymentService() throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8));
        JSONArray us = seed.getJSONArray("users");
        for (int i = 0; i < us.length(); i++) {
            User u = new User();
            u.seed = us.getJSONObject(i);
            for (JSONObject c : list(u.seed, "categories")) u.categories.put(c.getInt("id"), c.put("visible", 1).put("modified", 0));
            for (JSONObject p : list(u.seed, "products")) u.products.put(p.getInt("id"), p.put("visible", 1).put("modified", 0));
            u.payments.addAll(list(u.seed, "payments"));
            for (JSONObject b : list(u.seed, "bookings")) bookings.put(b.getString("magnet"), b.put("user", u.seed.getString("username")).put("state", "open"));
            users.put(u.seed.getString("username"), u);
        }
        for (JSONObject c : list(seed, "calibrations")) calibrations.put(c.getString("model_name"), c);
        files.put("firmware.bin", seed.getString("firmware").getBytes(StandardCharsets.UTF_8));
        files.put("logo.png", Base64.getDecoder().decode( // a 1x1 blue PNG
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNg+P8fAAMCAf9SKqq2AAAAAElFTkSuQmCC"));

        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] pass = "stubpass".toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-tls/server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "payment-service");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, for the host name that the certificate names. */
    public String url() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    /** Points the app at this service: the setting SessionManager.getServiceUrl() reads. */
    public PaymentService useAsService() {
        System.setProperty("dravitro.service.url", url());
        return this;
    }

    /** Where /posstate sends the app to reach the card terminal (a terminal stand-in). */
    public void setTerminal(String address, int port) {
        terminalAddress = address;
        terminalPort = port;
    }

    public synchronized List<Mail> mails() {
        return new ArrayList<>(mails);
    }

    public synchronized List<JSONObject> payments(String username) {
        return new ArrayList<>(users.get(username).payments);
    }

    public synchronized List<JSONObject> tickets() {
        return new ArrayList<>(tickets);
    }

    public synchronized String bookingState(String magnet) throws JSONException {
        return bookings.get(magnet).getString("state");
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            if (path.startsWith("/files/")) {
                body = files.get(path.substring(7));
                type = "application/octet-stream";
                if (body == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
            } else {
                Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Object reply;
                synchronized (this) {
                    reply = answer(path, f);
                }
                if (!(reply instanceof JSONObject)) type = "text/plain; charset=UTF-8";
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            body = "{\"result\":\"KO\",\"error_code\":\"500\"}".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> f) throws JSONException {
        JSONObject r = new JSONObject().put("error_code", "0");
        switch (path) {
            case "/login": return login(f, r);
            case "/reset_password": {
                for (User u : users.values())
                    if (u.seed.getString("email").equalsIgnoreCase(f.getOrDefault("email", ""))) {
                        mails.add(new Mail("reset", u.seed.getString("email"), "Password reset for " + u.seed.getString("username")));
                        return r.put("result", "OK_SENT");
                    }
                return r.put("result", "KO").put("error_code", "104");
            }
            case "/book_payment": return bookPayment(f.getOrDefault("magnet", ""));
            case "/share": {
                String to = f.getOrDefault("friend_mail", "");
                if (!to.contains("@")) return r.put("result", "KO").put("error_code", "161");
                mails.add(new Mail("invite", to, f.getOrDefault("sender_name", "") + " invites you"));
                return r.put("result", "OK_SHARE");
            }
            case "/calibration": {
                JSONObject c = calibrations.get(f.getOrDefault("model_name", ""));
                if (c == null) {
                    c = new JSONObject().put("model_name", f.get("model_name"))
                            .put("volume_rx", f.getOrDefault("volume_rx", "0")).put("volume_tx", f.getOrDefault("volume_tx", "0"));
                    calibrations.put(c.getString("model_name"), c);
                }
                return r.put("result", "OK").put("volume_rx", c.getString("volume_rx")).put("volume_tx", c.getString("volume_tx"));
            }
            default:
        }
        User u = tokens.get(f.getOrDefault("token", ""));
        if (u == null) return r.put("result", "KO").put("error_code", "171");
        switch (path) {
            case "/get_products": return products(u, f, r);
            case "/add_product": case "/edit_product": return saveProduct(u, f, r, path.equals("/add_product"));
            case "/delete_product": {
                JSONObject p = u.products.get(Integer.parseInt(f.getOrDefault("id_product", "0")));
                if (p == null) return r.put("result", "KO").put("error_code", "121");
                p.put("visible", 0).put("modified", now());
                return r.put("result", "OK");
            }
            case "/add_category": case "/edit_category": case "/delete_category": return category(u, path, f, r);
            case "/book_payment_cycle": {
                for (JSONObject b : bookings.values())
                    if (b.getString("user").equals(u.seed.getString("username")) && b.getString("id_book").equals(f.get("id_book"))
                            && b.getString("state").equals("open")) {
                        b.put("state", "1".equals(f.get("cancel")) ? "cancelled" : "1".equals(f.get("result")) ? "paid" : "not paid")
                                .put("id_payment", f.getOrDefault("id_payment", "0"));
                        return r.put("state", "OK").put("error_number", "0");
                    }
                return r.put("state", "KO").put("error_number", "151");
            }
            case "/get_booked_payments": {
                JSONArray a = new JSONArray();
                for (JSONObject b : bookings.values())
                    if (b.getString("user").equals(u.seed.getString("username")) && b.getString("state").equals("open"))
                        a.put(new JSONObject().put("amount", money(b.getLong("amount"))).put("idBook", b.getString("id_book"))
                                .put("idPaymentUser", b.getString("id_payment_user")).put("userDescription", b.getString("user_description"))
                                .put("idApplication", b.getString("tid") + "_" + b.getString("flag")));
                return r.put("result", "OK_BOOKED_PAYMENTS").put("booked_payments", a.toString());
            }
            case "/payment": {
                JSONObject p = new JSONObject().put("id", nextId++).put("amount", cents(f.getOrDefault("amount", "0")))
                        .put("timestamp", Long.parseLong(f.getOrDefault("timestamp", String.valueOf(now()))));
                for (String k : new String[] {"tid", "serial_number", "description", "authorization_code", "n_online", "geolocation",
                        "pan", "stan", "action_code", "payment_type", "ticket", "result", "acquirer", "payments", "id_application",
                        "id_payment_user", "contract_code", "id_contract_tid"})
                    if (f.containsKey(k)) p.put(k, f.get(k));
                u.payments.add(p);
                return r.put("result", "OK_PAYMENT").put("id_payment", String.valueOf(p.getInt("id")));
            }
            case "/last_payment": {
                if (u.payments.isEmpty()) return r.put("result", "KO").put("error_code", "141");
                JSONObject last = paymentJson(u, u.payments.get(u.payments.size() - 1));
                for (java.util.Iterator<String> k = last.keys(); k.hasNext(); ) {
                    String key = k.next();
                    r.put(key, last.get(key));
                }
                return r.put("result", "OK_LAST");
            }
            case "/payment_list": case "/pdf_payment_list": {
                long from = Long.parseLong(f.getOrDefault("start_timestamp", "0")), to = Long.parseLong(f.getOrDefault("end_timestamp", "0"));
                JSONArray a = new JSONArray();
                for (JSONObject p : u.payments)
                    if (p.getLong("timestamp") >= from && p.getLong("timestamp") <= to) a.put(paymentJson(u, p));
                if (path.equals("/payment_list")) return r.put("result", "OK_LAST").put("payments", a);
                if (a.length() == 0) return r.put("result", "KO").put("error_code", "142");
                mails.add(new Mail("report", f.get("email"), "PDF report of " + a.length() + " payments"));
                return r.put("result", "OK_PDF").put("num", String.valueOf(a.length()));
            }
            case "/sendticket": {
                JSONObject p = payment(u, f.get("id_payment"));
                if (p == null) return r.put("result", "KO").put("error_code", "131");
                mails.add(new Mail("receipt", f.getOrDefault("email", "").isEmpty() ? f.get("phone_number") : f.get("email"), "Receipt of payment " + p.getInt("id")
                        + ", " + money(p.getLong("amount"))));
                return r.put("result", "OK_SEND");
            }
            case "/save_ticket": {
                JSONObject t = new JSONObject().put("tid", f.get("tid")).put("timestamp", f.get("timestamp"))
                        .put("ticket", f.get("ticket")).put("id_payment", f.getOrDefault("id_payment", "0"));
                tickets.add(t);
                JSONObject p = payment(u, t.getString("id_payment"));
                if (p != null) p.put("ticket", t.getString("ticket"));
                return r.put("result", "OK_SAVE_TICKET");
            }
            case "/posstate": {
                for (JSONObject t : list(u.seed, "terminals"))
                    if (t.getString("serial").equals(f.get("serial_number"))) {
                        t.put("hw_version", f.get("hw_version")).put("sw_m0_version", f.get("sw_m0_version"))
                                .put("sw_atmel_version", f.get("sw_atmel_version")).put("pair", f.getOrDefault("", ""));
                        JSONObject last = u.payments.isEmpty() ? null : u.payments.get(u.payments.size() - 1);
                        return r.put("result", "OK_STATE").put("id_last_payment", last == null ? "0" : String.valueOf(last.getInt("id")))
                                .put("address", terminalAddress).put("port", String.valueOf(terminalPort))
                                .put("protocol", t.getString("protocol")).put("last_amount", last == null ? "0.00" : money(last.getLong("amount")))
                                .put("firmware_url", url() + "/files/firmware.bin").put("contracts", t.getJSONArray("contracts").toString());
                    }
                return r.put("result", "KO").put("error_code", "174");
            }
            case "/dll_approval":
                u.approvals++;
                return r.put("result", "OK_APPROVAL");
            case "/get_routing.php": {
                for (JSONObject ro : list(u.seed, "routing"))
                    if (f.getOrDefault("bin", "").startsWith(ro.getString("bin")))
                        return r.put("result", "OK").put("routing", ro.getString("routing")).put("id_contract_tid", ro.getString("id_contract_tid"));
                return r.put("result", "KO").put("error_code", "181");
            }
            default:
                return r.put("result", "KO").put("error_code", "404");
        }
    }

    private JSONObject login(Map<String, String> f, JSONObject r) throws JSONException {
        User u = users.get(f.getOrDefault("username", ""));
        // The tablet's login form sends the user's e-mail as the user name.
        for (User e : users.values()) if (u == null && e.seed.getString("email").equalsIgnoreCase(f.getOrDefault("username", ""))) u = e;
        if (u == null) return r.put("result", "KO").put("error_code", "102");
        if (!u.seed.getString("password").equals(f.get("password"))) return r.put("result", "KO").put("error_code", "103");
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        long midnight = now() - now() % 86400, today = 0;
        for (JSONObject p : u.payments) if (p.getLong("timestamp") >= midnight) today += p.getLong("amount");
        JSONObject setting = new JSONObject(u.seed.getJSONObject("app_setting").toString()).put("logo", url() + "/files/logo.png");
        return r.put("result", "OK_LOGIN").put("token", token).put("company", u.seed.getString("company"))
                .put("daily_amount", money(today)).put("in_volume", u.seed.getString("in_volume"))
                .put("out_volume", u.seed.getString("out_volume")).put("calibration", u.seed.getString("calibration"))
                .put("is_last", true).put("is_mandatory", false).put("link", url() + "/files/app.apk").put("app_setting", setting);
    }

    private String bookPayment(String magnet) throws JSONException {
        JSONObject b = bookings.get(magnet);
        if (b == null || !b.getString("state").equals("open")) return "KO";
        return "amount=" + b.getLong("amount") + "&id_book=" + b.getString("id_book") + "&id_payment=" + b.getString("id_payment_user")
                + "&id_payment_jusp=" + b.optString("id_payment_jusp", "0") + "&user_description=" + b.getString("user_description")
                + "&id_application=" + b.getString("tid") + "_" + b.getString("flag") + "&type_el=1&type_op=" + b.getString("type_op")
                + "&ws_name=JUSP&return=1&send=1&sign=0&instant=" + b.optString("instant", "1");
    }

    private JSONObject products(User u, Map<String, String> f, JSONObject r) throws JSONException {
        long since = Long.parseLong(f.getOrDefault("timestamp", "0"));
        JSONArray ps = new JSONArray(), cs = new JSONArray();
        for (JSONObject p : u.products.values()) {
            if (p.getLong("modified") < since) continue;
            JSONObject c = u.categories.get(p.getInt("id_category"));
            ps.put(new JSONObject().put("category", c == null ? "" : c.getString("name")).put("id_category", p.getInt("id_category"))
                    .put("product", p.getString("name")).put("id_product", p.getInt("id")).put("price", money(p.getLong("price")))
                    .put("url_picture", p.optString("url_picture", "")).put("visible", String.valueOf(p.getInt("visible")))
                    .put("is_fav", String.valueOf(p.getInt("fav"))));
        }
        for (JSONObject c : u.categories.values())
            if (c.getLong("modified") >= since) cs.put(new JSONObject().put("name", c.getInt("visible") == 1 ? c.getString("name") : "Deleted").put("id", c.getInt("id")));
        return r.put("result", "OK_PRODUCTS").put("num_products", String.valueOf(ps.length())).put("timestamp", String.valueOf(now()))
                .put("products", ps).put("categories", cs);
    }

    private JSONObject saveProduct(User u, Map<String, String> f, JSONObject r, boolean add) throws JSONException {
        JSONObject p = add ? new JSONObject().put("id", nextId++).put("visible", 1) : u.products.get(Integer.parseInt(f.getOrDefault("id", "0")));
        if (p == null) return r.put("result", "KO").put("error_code", "121");
        if (!u.categories.containsKey(Integer.parseInt(f.getOrDefault("id_category", "0")))) return r.put("result", "KO").put("error_code", "122");
        p.put("name", f.getOrDefault("name", "")).put("id_category", Integer.parseInt(f.get("id_category")))
                .put("price", cents(f.getOrDefault("price", "0"))).put("fav", Integer.parseInt(f.getOrDefault("flag_favourite", "0")))
                .put("online", f.getOrDefault("flag_online", "0")).put("shop", f.getOrDefault("flag_shop", "0")).put("modified", now());
        if (f.get("picture") != null && !f.get("picture").isEmpty()) {
            files.put("product" + p.getInt("id") + ".jpg", Base64.getMimeDecoder().decode(f.get("picture")));
            p.put("url_picture", url() + "/files/product" + p.getInt("id") + ".jpg");
        }
        u.products.put(p.getInt("id"), p);
        return r.put("result", "OK").put("id_product", p.getInt("id")).put("picture_url", p.optString("url_picture", ""));
    }

    private JSONObject category(User u, String path, Map<String, String> f, JSONObject r) throws JSONException {
        if (path.equals("/add_category")) {
            JSONObject c = new JSONObject().put("id", nextId++).put("name", f.getOrDefault("name", "")).put("visible", 1).put("modified", now());
            u.categories.put(c.getInt("id"), c);
            return r.put("result", "OK").put("id_category", c.getInt("id"));
        }
        JSONObject c = u.categories.get(Integer.parseInt(f.getOrDefault("id_category", "0")));
        if (c == null) return r.put("result", "KO").put("error_code", "122");
        c.put("modified", now());
        if (path.equals("/edit_category")) c.put("name", f.getOrDefault("name", ""));
        else {
            c.put("visible", 0);
            for (JSONObject p : u.products.values())
                if (p.getInt("id_category") == c.getInt("id")) p.put("visible", 0).put("modified", now());
        }
        return r.put("result", "OK");
    }

    private JSONObject paymentJson(User u, JSONObject p) throws JSONException {
        return new JSONObject().put("id_payment", String.valueOf(p.getInt("id"))).put("amount", money(p.getLong("amount")))
                .put("timestamp", String.valueOf(p.getLong("timestamp"))).put("description", p.optString("description", ""))
                .put("index", p.optString("payment_type", "1")).put("ticket", p.optString("ticket", ""))
                .put("last", p == u.payments.get(u.payments.size() - 1) ? "true" : "false").put("stan", p.optString("stan", ""))
                .put("e_set", "0").put("geolocation", p.optString("geolocation", "")).put("device_type", "0")
                .put("tid", p.optString("tid", "null"));
    }

    private static JSONObject payment(User u, String id) throws JSONException {
        for (JSONObject p : u.payments) if (String.valueOf(p.getInt("id")).equals(id)) return p;
        return null;
    }

    private static List<JSONObject> list(JSONObject o, String key) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    /** "12.50" or "12,50" (the app formats with its locale) to 1250. */
    private static long cents(String amount) {
        return Math.round(Double.parseDouble(amount.replace(',', '.')) * 100);
    }

    private static String money(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }
}
