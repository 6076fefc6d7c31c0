/*
 * Saves invite data in a preferences file kept separate for each logged-in user, because the file
 * name ends with the current user's uid. It stores an invite id as a plain string and a whole
 * InviteResponse serialized to JSON with Gson. Every call looks up the uid again, so data saved
 * under one account is not seen after switching to another.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.InviteResponse;

public class InvatePref {


    public static final String PREF_INVITE_CHOICE_INFO = "pref_invite_choice_info";

    public static final String PREF_SYSTEM_KEY_INVITE_ID = "pref_system_key_invite_id";

    public static final String PREF_SYSTEM_KEY_INVITE = "pref_system_key_invite";

    private static SharedPreferences getInvitePreferences(Context context) {
        String uid = CampusApplication.getCampusApplication().getCurrentUser().getUid();//获取代表当前登录用户的UID
        // For uid "42" the file name is "pref_invite_choice_info_42".
        return context.getSharedPreferences(PREF_INVITE_CHOICE_INFO+"_"+uid, Context.MODE_MULTI_PROCESS);
    }

    public static void setInviteId(Context context, String inviteId) {
        SharedPreferences.Editor editor = getInvitePreferences(context).edit();
        editor.putString(PREF_SYSTEM_KEY_INVITE_ID, inviteId);
        editor.apply();
    }

    public static String getInviteid(Context context) {
        // Returns "" when no id has been saved for this user.
        return getInvitePreferences(context).getString(PREF_SYSTEM_KEY_INVITE_ID, "");
    }

    public static void setInviteInfo(Context context, InviteResponse inviteChoice) {
        SharedPreferences.Editor editor = getInvitePreferences(context).edit();
        // Serializes the whole response object, so fields added to InviteResponse are stored
        // without changes here.
        editor.putString(PREF_SYSTEM_KEY_INVITE, new Gson().toJson(inviteChoice));
        editor.apply();
    }

    public static InviteResponse getInviteInfo(Context context) {
        SharedPreferences preferences = getInvitePreferences(context);
        // The "{}" default makes Gson build an InviteResponse with default field values instead of
        // returning null when nothing is stored.
        String inviteString = preferences.getString(PREF_SYSTEM_KEY_INVITE, "{}");
        return new Gson().fromJson(inviteString, InviteResponse.class);
    }


    public static void clear(Context context) {
        // Clears only the current user's file; other users' invite files stay as they are.
        SharedPreferences.Editor editor = getInvitePreferences(context).edit();
        editor.clear();
        editor.apply();
    }
}
