/*
 * Keeps the current user's verification status, reward status, verification title and verification
 * text in the shared pref_user_info file. Statuses go in and out as ints but are stored as
 * booleans under keys suffixed with the current user's uid, so each account on the device has its
 * own entries. The title and text keys carry no uid and are shared by all accounts. UserPrefs uses
 * the same file, so clearAll also wipes its data.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class AuthPrefs {
    public static String getAuthTitle(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE);
        return preferences.getString("pref_user_auth_title", "");
    }

    public static void setAuthStatus(Context context, int status) {
        // Maps the int for storage: -1 removes the key, 0 stores false, and any other value stores
        // true. For example, 2 is saved as true and is later read back as 1.
        String key = "pref_user_auth_" + CampusApplication.getInstance().getCurrentUser().getUid();
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE).edit();
        if (status == -1) {
            editor.remove(key);
        } else {
            editor.putBoolean(key, status == 0 ? false : true);
        }
        editor.apply();
    }

    public static void setRewardStatus(Context context, int status) {
        String key = "pref_user_reward_" + CampusApplication.getInstance().getCurrentUser().getUid();
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE).edit();
        if (status == -1) {
            editor.remove(key);
        } else {
            editor.putBoolean(key, status == 0 ? false : true);
        }
        editor.apply();
    }

    public static void setAuthTitle(Context context, String title) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE).edit();
        editor.putString("pref_user_auth_title", title);
        editor.apply();
    }

    public static String getAuthContent(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE);
        return preferences.getString("pref_user_auth_content", "");
    }

    public static void setAuthContent(Context context, String content) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE).edit();
        editor.putString("pref_user_auth_content", content);
        editor.apply();
    }

    public static void clearAuthStatus(Context context) {
        // Goes through setAuthStatus with -1, which removes only the current user's key and leaves
        // title, text and reward entries in place.
        setAuthStatus(context, -1);
    }

    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 0：未认证；1：已认证；-1：没有本地记录
     */
    public static int getAuthStatus(Context context) {
        // A missing key is reported as -1, so callers can tell a status that was never recorded
        // from a stored false, which reads as 0.
        String key = "pref_user_auth_" + CampusApplication.getInstance().getCurrentUser().getUid();
        SharedPreferences preferences = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE);
        if (preferences.contains(key)) {
            return preferences.getBoolean(key, false) == true ? 1 : 0;
        } else {
            return -1;
        }
    }

    /**
     * Uses the same three-way mapping as getAuthStatus, applied to the per-user reward key.
     */
    public static int getRewardStatus(Context context) {
        String key = "pref_user_reward_" + CampusApplication.getInstance().getCurrentUser().getUid();
        SharedPreferences preferences = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE);
        if (preferences.contains(key)) {
            return preferences.getBoolean(key, false) == true ? 1 : 0;
        } else {
            return -1;
        }
    }

}
