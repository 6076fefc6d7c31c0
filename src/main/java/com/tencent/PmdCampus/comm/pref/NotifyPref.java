/*
 * Lazy singleton over the "notify" prefs file that stores boolean flags under keys chosen by the
 * caller; getFlag returns false for any key that was never set.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class NotifyPref {

    private static NotifyPref instance;
    private SharedPreferences preferences;

    public static NotifyPref getInstance(Context c){
        if (instance == null){
            // Uses the application context, so the static instance does not hold on to the first
            // caller's Activity.
            instance = new NotifyPref(c.getApplicationContext());
        }
        return instance;
    }

    private NotifyPref(Context context){
        preferences = context.getSharedPreferences("notify", Context.MODE_PRIVATE);
    }

    public void setFlag(String key, boolean flag){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, flag);
        editor.apply();
    }

    public boolean getFlag(String key){
        return preferences.getBoolean(key, false);
    }


}
