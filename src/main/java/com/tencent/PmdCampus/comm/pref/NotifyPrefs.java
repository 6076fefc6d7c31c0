/*
 * Stores three notification switches (general, sound and vibrate) in a preferences file whose name
 * ends with the current user's uid, so each account keeps its own settings. Every getter defaults
 * to true, so all three are on until they are explicitly set to false.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class NotifyPrefs {

    public static void setNotify(Context context, boolean notify) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("pref_system_key_notify", notify);
        editor.apply();
    }

    public static boolean isNotify(Context context) {
        return getPrefs(context).getBoolean("pref_system_key_notify", true);
    }

    public static void setSoundNotify(Context context, boolean soundNotify) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("pref_system_key_sound_notify", soundNotify);
        editor.apply();
    }

    public static boolean isSoundNotify(Context context) {
        return getPrefs(context).getBoolean("pref_system_key_sound_notify", true);
    }

    public static void setVibrate(Context context, boolean vibrate) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // The key is spelled "virbate", and values already saved on devices live under that exact
        // string.
        editor.putBoolean("pref_system_key_virbate", vibrate);
        editor.apply();
    }

    public static boolean isVibrate(Context context) {
        return getPrefs(context).getBoolean("pref_system_key_virbate", true);
    }

    private static SharedPreferences getPrefs(Context context) {
        // The uid is read from the application's current user on every call, so reads and writes
        // move to a different file as soon as another user is current.
        return context.getSharedPreferences("pref_system_notification_info_" + CampusApplication.getInstance().getCurrentUser().getUid(), Context.MODE_MULTI_PROCESS);
    }
}
