package unnamed;

/**
 * This model keeps information of the current state of the app.
 */
public class AppState
{
    /**
     * Static fields are shared by every thread, and nothing here synchronises access.
     */
    public static boolean online = false;

    public static String baseUrl = null;

    public static String apiKey;

    public static String deviceId = null;

    public static PaymentRecord currentUser;

    public static Payment currentStore;
}
