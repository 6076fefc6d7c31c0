/*
 * Saves and reads the device qimei string in its own multi-process shared preferences file.
 */
package com.tencent.PmdCampus.module.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手机相关全局偏好
 */
public class MobilePrefs {

    /**
     * 获取配置
     *
     * @param context 上下文
     * @return 偏好
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("pref_mobile_info",
                Context.MODE_MULTI_PROCESS);

    }

    /**
     * 设置qimei
     *
     * @param context 上下文
     */
    public static void setQimei(Context context, String qimei) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("pref_mobile_key_qimei", qimei);
        // commit writes synchronously, so the value is on disk when setQimei returns.
        editor.commit();
    }

    /**
     * 获取qimei
     *
     * @param context 上下文
     * @return qimei
     */
    public static String getQimei(Context context) {
        return getPrefs(context)
                .getString("pref_mobile_key_qimei", "");
    }
}
