/*
 * Holds string keys for menu entries, history periods, timestamps and settings sections as public
 * static fields.
 */
package unnamed;

public class MenuKeys
{
    /**
     * The values mix case, underscores and spaces, so any lookup must use each key exactly as
     * written here.
     */
    public static String history = "History";
    public static String reports = "Reports";
    public static String historyPeriod = "history_period";

    public static String lastOperation = "Last_Operation";
    public static String bookedPayments = "Booked Payments";
    public static String timestampStart = "timestamp_start";
    public static String timestampEnd = "timestamp_end";


    public static String posFeatures = "POS_Features";
    public static String generalSettings = "General_Settings";
    public static String setupPrinter = "SETUP_PRINTER";
    public static String printerFunctions = "PRINTER_FUNCS";
    public static String support = "Support";

    public static String paymentMethods = "payment_methods";

    public static String payment = "PAYMENT";
    public static String other = "other";
    public static String isLast = "isLast";
    public static String invite = "Invite";
}
