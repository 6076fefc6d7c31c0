/*
 * Remembers the uids of the two most recent visitors in two string slots. The slots live in a
 * preferences file named after the current user's uid, so each account's visitors stay separate.
 * Both getters return "" for a slot that was never set.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class VisitorPrefs {

    public static String getFirstVisitorUid(Context context) {
        return getPrefs(context).getString("recent_first_visitor_uid", "");
    }

    public static void setFirstVisitorUid(Context context, String uid) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("recent_first_visitor_uid", uid);
        editor.apply();
    }

    public static String getSecondVisitorUid(Context context) {
        return getPrefs(context).getString("recent_second_visitor_uid", "");
    }

    public static void setSecondVisitorUid(Context context, String uid) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("recent_second_visitor_uid", uid);
        editor.apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        // The file name is built on every call, so switching the current user redirects reads and
        // writes without any reset step.
        return context.getSharedPreferences("visit_" + CampusApplication.getInstance().getCurrentUser().getUid(), Context.MODE_PRIVATE);
    }
}
