/*
 * Keeps one invite id string for each current user, in a prefs file whose name ends in the uid and
 * which is opened with multi-process mode; getInviteId returns an empty string until setInviteId
 * stores one.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class InviteChoicePref {

    public static String getInviteId(Context c){
        return getPrefs(c).getString("pref_system_key_invite_id", "");
    }

    public static void setInviteId(Context c, String inviteId) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putString("pref_system_key_invite_id", inviteId);
        editor.apply();;
    }

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("pref_invite_choice_info_" + CampusApplication.getInstance().getCurrentUser().getUid(),
                Context.MODE_PRIVATE  | Context.MODE_MULTI_PROCESS);
    }
}
