package com.tencent.PmdCampus.module.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用信息偏好
 */
public class AppInfoPrefs {

    /**
     * 获取配置
     *
     * @param context 上下文
     * @return 偏好
     */
    private static SharedPreferences getPrefs(Context context) {
        // Opened in multi-process mode so values written by another process of the app are read
        // again when the file is reopened.
        return context.getSharedPreferences("pref_app_info",
                Context.MODE_MULTI_PROCESS);
    }

    /**
     * 设置升级时间戳
     *
     * @param context 上下文
     * @param value   值
     */
    public static void setUpgradeTimestamp(Context context, long value) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("pref_app_key_upgrade_timestamp", value);
        // commit() writes synchronously before returning; its boolean result is not checked.
        editor.commit();
    }

    /**
     * 获取升级时间戳
     *
     * @param context 上下文
     * @return 时间
     */
    public static long getUpgradeTimestamp(Context context) {
        // Returns 0 when no timestamp has been stored yet.
        return getPrefs(context).getLong(
                "pref_app_key_upgrade_timestamp", 0l);
    }

    /**
     * 升级次数
     *
     * @param context 上下文
     */
    public static void setUpgradeTimes(Context context, int times) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        // This key is upper case, unlike the timestamp key. Stored counts are read back only by
        // this exact string.
        editor.putInt("PREF_APP_KEY_UPGRADE_TIMES", times);
        editor.commit();
    }

    /**
     * 获取升级次数
     *
     * @param context 上下文
     * @return 升级次数
     */
    public static int getUpgradeTimes(Context context) {
        // Returns 0 when no count has been stored.
        return getPrefs(context)
                .getInt("PREF_APP_KEY_UPGRADE_TIMES", 0);
    }
}
