/*
 * Static accessors for the printer's device name and network address, kept in the "printer" shared
 * preferences through TimeUtil.context.
 */
package unnamed;

import android.app.Activity;

public class PrinterSettings {

    /**
     * Returns null when no name is stored, and needs TimeUtil.context to be set.
     */
    public static String getDeviceName() {
        return TimeUtil.context.getSharedPreferences("printer", Activity.MODE_PRIVATE).getString("devicename", null);
    }

    public static void setDeviceName(String deviceName) {
        TimeUtil.context.getSharedPreferences("printer", Activity.MODE_PRIVATE).edit().putString("devicename", deviceName).commit();
    }

    /**
     * Returns "" when there is no context and null when no address has been saved, since the
     * stored default is null. A NullPointerException while reading also leaves "".
     */
    public static String getIp() {
        String ip = "";
        if (TimeUtil.context == null) {
            ip = "";
        } else {
            try {
                ip = TimeUtil.context.getSharedPreferences("printer", Activity.MODE_PRIVATE).getString("ip",null);
            } catch (NullPointerException e) {}
        }
        return ip;
    }

    public static String getPort() {
        String port = "";
        if (TimeUtil.context == null) {
            port = "";
        } else {
            try {
                port = TimeUtil.context.getSharedPreferences("printer", Activity.MODE_PRIVATE).getString("port",null);

            } catch (NullPointerException e) {}
        }
        return port;
    }

    /**
     * Stores ip and port as separate strings, which getIp and getPort return unchanged.
     */
    public static void saveAddress(String ip, String port) {
        TimeUtil.context.getSharedPreferences("printer", Activity.MODE_PRIVATE).edit().putString("ip", ip).commit();
        TimeUtil.context.getSharedPreferences("printer", Activity.MODE_PRIVATE).edit().putString("port", port).commit();
    }

}
