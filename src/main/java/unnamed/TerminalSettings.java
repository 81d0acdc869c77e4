/*
 * Holds the payment terminal's host, port, terminal id and secure flag in one lazily created
 * instance, using built-in defaults until the setters change them.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class TerminalSettings {

    public static TerminalSettings getInstance() {
        if (instance == null) {
            instance = new TerminalSettings();
        }
        return instance;
    }

    static TerminalSettings instance;

    private String host = "203.0.113.10";
    private String port = "10521";
    private String terminalId = "088105";
    private Boolean secure = true;

    /**
     * Resolves the name to a numeric address before storing it, which may block on a lookup; if
     * resolution fails, the given string is stored unchanged.
     */
    public void setHost(String host) {
        try {
            this.host = InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            this.host = host;
        }
    }

    public String getHost() {
        return host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return port;
    }

    /**
     * Has no setter, so the default is always returned.
     */
    public String getTerminalId() {
        return terminalId;
    }

    public Boolean isSecure() {
        return secure;
    }

    public void setSecure(Boolean secure) {
        this.secure = secure;
    }
}
