/*
 * Keeps an auth title and content text, plus two per-user tri-state values (auth status and pass
 * reward), in the pref_user_info file also opened by UserPref. Each tri-state is encoded by the
 * presence of a boolean key suffixed with the current uid: a missing key means -1, false means 0
 * and true means 1.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class XiaolaiPref {

    public static final String TITLE = "pref_user_auth_title";

    public static final String CONTENT = "pref_user_auth_content";

    public static final String AUTH = "pref_user_auth";
    
    public static final String REWARD = "pref_user_reward";

    /**
     * This is the same file name UserPref uses, so both classes share one store, and clear here
     * also erases UserPref's data.
     */
    private static final String NAME = "pref_user_info";

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public static void clearAuth(Context context) {
        // Passing -1 makes putAuth remove the key, so getAuth returns -1 again.
        putAuth(context, -1);
    }

    /*
     * -1:还未申请 0:认证未通过 1:已通过
     */
    public static int getAuth(Context context) {
        String uid = CampusApplication.getCampusApplication().getCurrentUser().getUid();
        uid = AUTH + "_" + uid;
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Presence of the key decides whether the result is -1; the stored boolean then maps to 1
        // or 0.
        if (sharedPreferences.contains(uid)) {
            return sharedPreferences.getBoolean(uid, false) ? 1 : 0;
        }
        return -1;
    }

    /**
     * The title and content keys carry no uid, so they are shared by every account on the device.
     */
    public static String getContent(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(CONTENT, "");
    }
    
    public static int getPassReward(Context context) {
        String uid = CampusApplication.getCampusApplication().getCurrentUser().getUid();
        uid = REWARD + "_" + uid;
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(uid)) {
            return sharedPreferences.getBoolean(uid, false) ? 1 : 0;
        }
        return -1;
    }

    public static String getTitle(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(TITLE, "");
    }

    /**
     * Any value other than -1 or 0 is stored as true; for example, putAuth(ctx, 2) writes true and
     * getAuth then returns 1, so values round-trip only for -1, 0 and 1.
     */
    public static void putAuth(Context context, int auth) {
        String uid = CampusApplication.getCampusApplication().getCurrentUser().getUid();
        uid = AUTH + "_" + uid;
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (auth == -1) {
            editor.remove(uid);
        } else {
            editor.putBoolean(uid, auth != 0);
        }
        editor.apply();
    }

    public static void putContent(Context context, String content) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putString(CONTENT, content);
        editor.apply();
    }
    
    /**
     * Uses the same encoding as putAuth under the REWARD prefix; for example, uid 42 gives the key
     * pref_user_reward_42.
     */
    public static void putPassReward(Context context, int auth) {
        String uid = CampusApplication.getCampusApplication().getCurrentUser().getUid();
        uid = REWARD + "_" + uid;
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (auth == -1) {
            editor.remove(uid);
        } else {
            editor.putBoolean(uid, auth != 0);
        }
        editor.apply();
    }

    public static void putTitle(Context context, String title) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putString(TITLE, title);
        editor.apply();
    }
    
    
}
