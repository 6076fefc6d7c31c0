/* Stand-in for the MID (device id) SDK: keeps the id in the app's own storage. */
package com.tencent.mid.storage;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers of the MID storages. Stored text is kept as it is given. */
public final class MidUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && s.trim().length() != 0;
    }

    /** A mid is 40 characters long and not all zeros. */
    public static boolean isValidMid(String mid) {
        return mid != null && mid.length() == 40 && !mid.equals("0000000000000000000000000000000000000000");
    }

    public static String getUserId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (isNotEmpty(value)) json.put(key, value);
    }

    public static String encode(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }
}
