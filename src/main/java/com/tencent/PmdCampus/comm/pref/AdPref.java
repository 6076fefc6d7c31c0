/*
 * Persists one long under CURRENT_AD in a prefs file opened with multi-process mode; getCurrentAd
 * returns -1 until setCurrentAd has stored a value, and each write is applied asynchronously.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPref {

    public static long getCurrentAd(Context c) {
        return getPrefs(c).getLong("CURRENT_AD", -1);
    }

    public static void setCurrentAd(Context c, long time) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putLong("CURRENT_AD", time);
        editor.apply();
    }


    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("pref_ad_info", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
}
