/*
 * Stores device-wide flags for whether the top, spot and card introductions have been shown. Each
 * flag is one boolean in a single shared preferences file, and this class only writes them.
 */
package com.tencent.PmdCampus.module.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户是否已经介绍过
 */
public class IntroducePrefs {

    /**
     * 获取配置
     *
     * @param context 上下文
     * @return 偏好
     */
    private static SharedPreferences getPrefs(Context context) {
        // MODE_MULTI_PROCESS makes Android reload the file when another process may have changed
        // it, so flags set in one process are seen in the others.
        return context.getSharedPreferences("pref_introduce_info",
                Context.MODE_MULTI_PROCESS);

    }

    /**
     * 是否已经介绍了top
     *
     * @param context 上下文
     * @param flag 标志位
     */
    public static void setTopIntroduced(Context context, boolean flag) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_introduce_key_top", flag);
        // commit writes to disk synchronously on the calling thread; its success result is
        // discarded.
        editor.commit();
    }

    /**
     * 是否已经介绍过spot
     *
     * @param context 上下文
     * @param flag 标志位
     */
    public static void setSpotIntroduced(Context context, boolean flag) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_introduce_key_spot", flag);
        editor.commit();
    }

    /**
     * 是否已经介绍过card
     *
     * @param context 上下文
     * @param flag 标志位
     */
    public static void setCardIntroduced(Context context, boolean flag) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_introduce_key_card", flag);
        editor.commit();
    }
}
