/*
 * Saves the user's meet filter, a MeetChoice serialized to JSON with Gson, plus a flag recording
 * whether the user has set favor preferences, both in "pref_meet_choice_info". Reading the choice
 * always gives an object, because a missing value falls back to "{}". getIsOnlyHasGenderChoice
 * builds on that read to tell whether any location or school filter has been chosen.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.PmdCampus.model.MeetChoice;

public class MeetPref {

    public static final String PREF_MEET_CHOICE_INFO = "pref_meet_choice_info";

    public static final String PREF_SYSTEM_KEY_NEET = "pref_system_key_neet";

    public static final String PREF_SYSTEM_KEY_USER_HAS_SET_FAVOR = "pref_system_key_user_has_set_favor";

    private static SharedPreferences getMeetPreferences(Context context) {
        return context.getSharedPreferences(PREF_MEET_CHOICE_INFO, Context.MODE_MULTI_PROCESS);
    }

    public static void setMeetChoice(Context context, MeetChoice meetChoice) {
        SharedPreferences.Editor editor = getMeetPreferences(context).edit();
        editor.putString(PREF_SYSTEM_KEY_NEET, new Gson().toJson(meetChoice));
        editor.apply();
    }

    public static MeetChoice getMeetChoice(Context context) {
        SharedPreferences preferences = getMeetPreferences(context);
        // With "{}" Gson returns a MeetChoice whose fields keep their defaults, so callers never
        // get null when nothing is stored.
        String meetString = preferences.getString(PREF_SYSTEM_KEY_NEET, "{}");
        return new Gson().fromJson(meetString, MeetChoice.class);
    }

    public static boolean getUserHasSetFavor(Context context) {
        SharedPreferences preferences = getMeetPreferences(context);
        // Defaults to false until setUserHasSetFavor has been called.
        return preferences.getBoolean(PREF_SYSTEM_KEY_USER_HAS_SET_FAVOR, false);
    }

    public static void setUserHasSetFavor(Context context, boolean hasSetFavor) {
        SharedPreferences.Editor editor = getMeetPreferences(context).edit();
        editor.putBoolean(PREF_SYSTEM_KEY_USER_HAS_SET_FAVOR, hasSetFavor);
        editor.apply();
    }

    public static void clear(Context context) {
        // Opens the same file by name as getMeetPreferences, so this clears both the stored choice
        // and the favor flag.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_MEET_CHOICE_INFO, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Reads and parses the saved choice on each call.
     */
    public static boolean getIsOnlyHasGenderChoice(Context context) {
        MeetChoice meetChoice = getMeetChoice(context);
        // True only when college and school ids are both 0 and province and city are null or "",
        // as with an empty saved choice; no other field is checked.
        return meetChoice.getCollegeid() == 0 && meetChoice.getSchoolid() == 0 &&
                TextUtils.isEmpty(meetChoice.getProvince()) && TextUtils.isEmpty(meetChoice.getCity());
    }

}
