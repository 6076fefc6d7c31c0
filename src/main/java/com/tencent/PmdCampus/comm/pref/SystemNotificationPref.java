/*
 * Stores one user's notification switches (master, sound and vibration) as booleans in a
 * SharedPreferences file whose name carries the current user's uid, so each account keeps its own
 * settings. Every getter and setter resolves that file again through getSystemSharedPreferences.
 * Each flag reads true until it has been written.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

/**
 * 当用户在界面设置界面中修改通知设置时，将改了的值setNotify，其他用到的地方都可以通过getNotify获取用户的通知设置.
 */
public class SystemNotificationPref {

    private static final String PREF_SYSTEM_NOTIFICATION_INFO = "pref_system_notification_info";

    private static final String PREF_SYSTEM_KEY_NOTIFY = "pref_system_key_notify";

    private static final String PREF_SYSTEM_KEY_SOUND_NOTIFY = "pref_system_key_sound_notify";

    private static final String PREF_SYSTEM_KEY_VIRBATE_NOTIFY = "pref_system_key_virbate";

    /**
     * Wipes only the current user's notification file and leaves other accounts' files alone, so
     * afterwards every flag reads its true default again. apply() writes to disk asynchronously,
     * but the in-memory values change at once.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getSystemSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
    }

    public static boolean getNotify(Context context) {
        return getSystemSharedPreferences(context).getBoolean(PREF_SYSTEM_KEY_NOTIFY, true);
    }

    public static boolean getSoundNotify(Context context) {
        return getSystemSharedPreferences(context).getBoolean(PREF_SYSTEM_KEY_SOUND_NOTIFY, true);
    }

    /**
     * The name is built on each call. For example, uid 123 gives
     * pref_system_notification_info_123, so the file follows whichever user CampusApplication
     * reports as current. MODE_MULTI_PROCESS asks the platform to reload the file when another
     * process has changed it.
     */
    private static SharedPreferences getSystemSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_SYSTEM_NOTIFICATION_INFO
                + "_"
                + CampusApplication.getCampusApplication().getCurrentUser().getUid(),
                Context.MODE_MULTI_PROCESS);
    }

    public static boolean getVirbateNotify(Context context) {
        return getSystemSharedPreferences(context).getBoolean(PREF_SYSTEM_KEY_VIRBATE_NOTIFY, true);
    }

    public static void setNotify(Context context, boolean notify) {
        SharedPreferences.Editor editor = getSystemSharedPreferences(context).edit();
        editor.putBoolean(PREF_SYSTEM_KEY_NOTIFY, notify);
        editor.apply();
    }

    public static void setSoundNotify(Context context, boolean sound) {
        SharedPreferences.Editor editor = getSystemSharedPreferences(context).edit();
        editor.putBoolean(PREF_SYSTEM_KEY_SOUND_NOTIFY, sound);
        editor.apply();
    }

    public static void setVirbateNotify(Context context, boolean virbate) {
        SharedPreferences.Editor editor = getSystemSharedPreferences(context).edit();
        editor.putBoolean(PREF_SYSTEM_KEY_VIRBATE_NOTIFY, virbate);
        editor.apply();
    }
}
