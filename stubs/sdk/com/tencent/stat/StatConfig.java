/* Stand-in for the MTA statistics SDK: its settings and the device id (mid) it reports under. */
package com.tencent.stat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class StatConfig {
    private static String installChannel;
    private static boolean autoExceptionCaught = true;
    private static boolean debugEnable;

    public static void setAutoExceptionCaught(boolean caught) {
        autoExceptionCaught = caught;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static String getInstallChannel(Context context) {
        return installChannel;
    }

    /** A property set in the online console; none are fetched here, so the default applies. */
    public static String getCustomProperty(String key, String defaultValue) {
        return defaultValue;
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static synchronized String getMid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("stat_config", Context.MODE_PRIVATE);
        String mid = prefs.getString("mid", null);
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("mid", mid).apply();
        }
        return mid;
    }
}
