/*
 * Keeps one video sign string in the pref_file_sign file, which is opened with multi-process mode
 * and not tied to a user; getVideoSign returns an empty string until setVideoSign stores a value.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoSignPref {
    public static String getVideoSign(Context c) {
        return getPrefs(c).getString("pref_system_key_video_sign", "");
    }

    public static void setVideoSign(Context c, String sign) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putString("pref_system_key_video_sign", sign);
        editor.apply();
    }

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("pref_file_sign", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
}
