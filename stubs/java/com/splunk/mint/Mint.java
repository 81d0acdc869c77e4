// Stand-in for the Splunk MINT crash-reporting SDK, which no registry serves: it only keeps what it is given.
package com.splunk.mint;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Mint {

    public static String apiKey;
    public static boolean sessionStarted;
    public static boolean loggingEnabled;
    public static int logLevel;
    public static final Map<String, String> extraData = new LinkedHashMap<>();

    private Mint() {
    }

    public static void initAndStartSession(Context context, String key) {
        apiKey = key;
        sessionStarted = true;
    }

    public static void enableLogging(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void setLogging(int level) {
        logLevel = level;
    }

    public static void addExtraData(String key, String value) {
        extraData.put(key, value);
    }
}
