/*
 * Stores, for each current user uid, whether the account is marked new; isNewUser returns false
 * until setNewUserTag stores true, and a different uid reads from its own file.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class NewUserTagPref {
    public static void setNewUserTag(Context c, boolean isNewUser) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("new_user_tag", isNewUser);
        editor.apply();
    }

    public static boolean isNewUser(Context c) {
        return getPrefs(c).getBoolean("new_user_tag", false);
    }

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("new_user_tag_" + CampusApplication.getInstance().getCurrentUser().getUid(), Context.MODE_PRIVATE);
    }

}
