package com.tencent.PmdCampus.module.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.module.user.UserSession;

/**
 * 用户级别的系统设置信息偏好
 */
public class SystemPrefs {

    /**
     * 获取配置
     *
     * @param context 上下文
     * @return 偏好
     */
    private static SharedPreferences getPrefs(Context context) {
        // The file name ends with the current uid, so each user has a separate settings file.
        // Switching users switches files.
        UserSession us = UserSession.getInstance(context);
        return context.getSharedPreferences("pref_system_info_" + us.getUid(),
                Context.MODE_MULTI_PROCESS);

    }

    /**
     * 设置是否开启notify
     *
     * @param context 上下文
     * @param notify 值
     */
    public static void setNotify(Context context, boolean notify) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_system_key_notify", notify);
        editor.commit();
    }

    /**
     * 是否已经开启
     *
     * @param context 上下文
     * @return 是否
     */
    public static boolean getNotify(Context context) {
        // Defaults to true, so notifications stay on until the user turns them off.
        return getPrefs(context).getBoolean(
                "pref_system_key_notify", true);
    }

    /**
     * 设置是否开启声音notify
     *
     * @param context 上下文
     * @param notify 值
     */
    public static void setSoundNotify(Context context, boolean notify) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_system_key_sound_notify", notify);
        editor.commit();
    }

    /**
     * 是否已经声音开启
     *
     * @param context 上下文
     * @return 是否
     */
    public static boolean getSoundNotify(Context context) {
        // Defaults to true, like the other notify settings.
        return getPrefs(context).getBoolean(
                "pref_system_key_sound_notify", true);
    }

    /**
     * 设置是否开启振动notify
     *
     * @param context 上下文
     * @param notify 值
     */
    public static void setVibrate(Context context, boolean notify) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored values are read back only by this exact key text, "pref_system_key_virbate".
        editor.putBoolean("pref_system_key_virbate", notify);
        editor.commit();
    }

    /**
     * 是否已经Vibrate开启
     *
     * @param context 上下文
     * @return 是否
     */
    public static boolean getVibrate(Context context) {
        // Defaults to true when nothing is stored for this user.
        return getPrefs(context).getBoolean(
                "pref_system_key_virbate", true);
    }

}
