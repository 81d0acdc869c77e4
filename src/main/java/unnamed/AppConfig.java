/*
 * Holds process-wide app settings in one lazily created instance: feature flags, branding text and
 * colours, and the payment mode string. SessionManager.setCompany and setLogin write the title and
 * subtitle, and CartManager reads multiFlag and allowedFlag to decide which payment types to
 * offer.
 */
package unnamed;

public class AppConfig {

    /**
     * Creates the instance on the first call and returns that same instance afterwards; there is
     * no reset.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    static AppConfig instance;

    public Boolean cardFlag = false;
    public Boolean allowedFlag = false;
    /**
     * When false, CartManager reports voucher, cheque and other payments as off, whatever their
     * stored preferences say.
     */
    public Boolean multiFlag = false;
    public Boolean otherFlag = false;
    public Boolean printFlag = false;

    private String title = "";
    private String subtitle = "";
    String header = "";
    String footer = "";

    public String primaryColor = "#00adee";
    public String headerColor = "#00adee";
    public String buttonColor = "#009cd7";
    public String buttonAccentColor = "#009cd7";
    public String version = "1";
    /** The login's enable_payment: "1" lets payments start. */
    public String paymentMode = "1";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getVersion() {
        return version;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getPaymentMode() {
        return paymentMode;
    }
}
