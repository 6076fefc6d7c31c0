/*
 * Remembers whether the introduction screens should be shown by keeping one boolean in the
 * "pref_splash_info" file.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class SplashPref {

    public static final String PREF_SPLASH_INFO = "pref_splash_info";

    public static final String PREF_SYSTEM_KEY_IS_FIRST_INTRODUCE = "pref_system_key_is_first_introduce";

    private static SharedPreferences getSplashSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_SPLASH_INFO, Context.MODE_MULTI_PROCESS);
    }

    public static void setIsFirstIntroduce(Context context, boolean isFirstIntroduce) {
        SharedPreferences.Editor editor = getSplashSharedPreferences(context).edit();
        editor.putBoolean(PREF_SYSTEM_KEY_IS_FIRST_INTRODUCE, isFirstIntroduce);
        editor.apply();
    }

    public static boolean getIsFirstIntroduce(Context context) {
        SharedPreferences preferences = getSplashSharedPreferences(context);
        // The true default means a fresh install reports true until setIsFirstIntroduce stores
        // false; clearing app data brings back the true default.
        return preferences.getBoolean(PREF_SYSTEM_KEY_IS_FIRST_INTRODUCE, true);
    }

}
