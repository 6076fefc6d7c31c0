/*
 * Stores one sign string under a fixed key in a private preferences file opened with the
 * multi-process flag. getFileSign returns an empty string until setFileSign has stored a value.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class FileSignPref {
    public final static String PREF_FILE_INFO ="pref_file_sign";

    public final static String PREF_SYSTEM_KEY_VIDEO_SIGN ="pref_system_key_video_sign";

   private static SharedPreferences getVideoPreferences(Context context) {
       return context.getSharedPreferences(PREF_FILE_INFO, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
   }
    public static void setFileSign(Context context,String sign){
        SharedPreferences.Editor edit = getVideoPreferences(context).edit();
        edit.putString(PREF_SYSTEM_KEY_VIDEO_SIGN,sign);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }
    public static String getFileSign(Context context) {
        return getVideoPreferences(context).getString(PREF_SYSTEM_KEY_VIDEO_SIGN, "");

    }
}
