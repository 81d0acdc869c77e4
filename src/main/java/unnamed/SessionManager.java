/*
 * Holds session state in one lazily created instance. Serial, totals, the last payment, the
 * receipt and the signature live in static fields. Device, user and the product timestamp live
 * only in the "JUSP" preferences, and the token is kept in both places. The company and login are
 * also passed to AppConfig as its title and subtitle.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public class SessionManager {

    static private SessionManager instance;
    static private String serial = null;
    static private String token = null;
    /**
     * These fields are static but written through instance setters, so every instance shares one
     * value.
     */
    static Double totalAmount = 0.0D;
    static Double dailyTotal = 0.0D;
    static Payment lastTransaction = null;
    static PaymentRecord lastReceipt = null;
    static byte[] signature = null;
    private String sessionKey = null;
    private String serviceUrl = "https://webservice.example";
    private String logoUrl = null;
    private String settingName = null;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Returns "NOTHING" without a context or when no device is stored; AsyncPaymentTask runs its
     * status check when this is "AUDIO".
     */
    public String getDevice() {
        if (TimeUtil.context == null) {
            return "NOTHING";
        } else {
            return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("DEVICE", "NOTHING");
        }
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey  = sessionKey;
    }

    public void setDevice(String device) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("DEVICE", device).commit();
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Formats with two decimals in the default locale, so 12.5 gives "12.50", using the locale's
     * decimal separator.
     */
    public String getTotalText() {
        return String.format("%.02f", totalAmount);
    }

    public String getDailyTotalText() {
        return String.format("%.02f", dailyTotal);
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setDailyTotal(Double dailyTotal) {
        this.dailyTotal = dailyTotal;
    }

    /**
     * Builds today's midnight by zeroing the hour, minute and second, then adds the payment's
     * amount only if its timestamp, parsed as a long, is at or after midnight. With midnight at
     * 5000, a timestamp of "4999" adds nothing and "5000" adds the amount. A non-numeric timestamp
     * throws NumberFormatException.
     */
    public void addToDailyTotal(Payment p) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        Long timestampOfMidnight = TimeUtil.toEpochSeconds(c);
        if (Long.parseLong(p.timestamp) >= timestampOfMidnight) {
            setDailyTotal(dailyTotal + p.amount);
        }
    }

    public void setLastTransaction(Payment lastTransaction) {
        this.lastTransaction = lastTransaction;
    }

    public Payment getLastTransaction() {
        return this.lastTransaction;
    }

    public void setLastReceipt(PaymentRecord lastReceipt) {
        this.lastReceipt = lastReceipt;
    }

    public PaymentRecord getLastReceipt() {
        return this.lastReceipt;
    }

    /**
     * Stores a copy, so later changes to the caller's array do not reach it; getSignature returns
     * that stored array itself.
     */
    public void setSignature(byte[] signature) {
        if (signature == null) {
            this.signature = null;
        } else {
            this.signature = signature.clone();
        }
    }

    public byte[] getSignature() {
        return signature;
    }

    /**
     * With a context, the token is re-read on every call. A missing key makes toString fail inside
     * the try, which leaves the previous in-memory token in place. An empty stored token is
     * reported as null, and without a context the in-memory value is returned.
     */
    public String getToken() {
        if (TimeUtil.context != null) {
            try {
                token = TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("TOKEN", null).toString();
            } catch (Exception e) {
            }
            if ((token != null) && (token.length() == 0)) {
                token = null;
            }
        }
        return token;
    }

    /**
     * Sets the in-memory token first, so the token is kept even when no context is available to
     * store it.
     */
    public void setToken(String token) {
        this.token = token;
        if (TimeUtil.context != null) {
            try {
                TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("TOKEN", token).commit();
            } catch (Exception e) {
            }
        }
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * The system property dravitro.service.url, when set, points the app at another service (the
     * stand-in in stubs/ for tests and starts).
     */
    public String getServiceUrl() {
        return System.getProperty("dravitro.service.url", serviceUrl);
    }

    /**
     * The login name kept by setLogin; null until a login succeeded, which sends MainActivity to
     * the login screen.
     */
    public String getUser() {
        if (TimeUtil.context == null) {
            return null;
        }
        return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("USER", null);
    }

    /**
     * Also sets the AppConfig subtitle to the login, then stores the login for getUser.
     */
    public void setLogin(String login) {
        AppConfig.getInstance().setSubtitle(login);
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("USER", login).commit();
    }

    /**
     * Only sets the AppConfig title; nothing is stored.
     */
    public void setCompany(String company) {
        AppConfig.getInstance().setTitle(company);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    /**
     * The product sync timestamp that /get_products returned last; null before the first sync.
     */
    public void saveTimestamp(String timestamp) {
        TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).edit().putString("PRODUCTS_TIMESTAMP", timestamp).commit();
    }

    public String getLastTimestamp() {
        return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE).getString("PRODUCTS_TIMESTAMP", null);
    }
}
