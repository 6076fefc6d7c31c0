/*
 * Persists one string recording a visited ad in the pref_video_sign file, which is opened in
 * multi-process mode. getAdVisited returns "" until setAdVisited has stored a value.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoSignPrefs {

    public static String getAdVisited(Context context) {
        return getPrefs(context).getString("pref_system_key_ad_visited", "");
    }

    public static void setAdVisited(Context context, String adInfo) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("pref_system_key_ad_visited", adInfo);
        editor.apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("pref_video_sign", Context.MODE_MULTI_PROCESS);
    }
}
