/*
 * Caches an invite activity's title, subtitle and ended flag for the current user, in a prefs file
 * named invite_act_ plus the uid.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class InviteActPref {
    public static void setInviteActTitle(Context c, String t){
        SharedPreferences.Editor pref = getPrefs(c).edit();
        pref.putString("invite_act_title", t);
        pref.apply();
    }

    public static void setInviteActEnd(Context c, boolean isEnd){
        SharedPreferences.Editor pref = getPrefs(c).edit();
        pref.putBoolean("invite_act_is_end", isEnd);
        pref.apply();
    }

    public static boolean isInviteActEnd(Context c) {
        // Defaults to true, so with nothing stored the activity is treated as ended.
        return getPrefs(c).getBoolean("invite_act_is_end", true);
    }

    public static String getInviteActTitle(Context c){
        SharedPreferences prefs = getPrefs(c);
        // Returns an empty string when no title has been saved; the subtitle reader follows the
        // same rule.
        return prefs.getString("invite_act_title", "");
    }

    public static void setInviteActSubTitle(Context c, String t){
        SharedPreferences.Editor pref = getPrefs(c).edit();
        pref.putString("invite_act_sub_title", t);
        pref.apply();
    }

    public static String getInviteActSubTitle(Context c){
        SharedPreferences prefs = getPrefs(c);
        return prefs.getString("invite_act_sub_title", "");
    }

    private static SharedPreferences getPrefs(Context c) {
        // A current user must exist, because its uid is read on every call to choose the file.
        return c.getSharedPreferences("invite_act_" + CampusApplication.getInstance().getCurrentUser().getUid(),
                Context.MODE_PRIVATE);
    }
}
