/*
 * Saves a MeetChoice as a Gson JSON string in a shared pref_meet_choice_info file, together with a
 * flag for whether the user has set a favor. The file is not tied to a user.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.PmdCampus.model.MeetChoice;

public class MeetChoicePref {

    public static MeetChoice getMeetChoice(Context c) {
        SharedPreferences prefs = getPrefs(c);
        // With nothing stored, "{}" is parsed, which gives a MeetChoice with every field at its
        // default instead of null.
        String json = prefs.getString("pref_system_key_neet", "{}");
        return new Gson().fromJson(json, MeetChoice.class);
    }

    public static void setMeetChoice(Context c, MeetChoice mc) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putString("pref_system_key_neet", new Gson().toJson(mc));
        editor.apply();
    }


    public static void setUserHasSetFavor(Context c, boolean hasSetFavor) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("pref_system_key_user_has_set_favor", hasSetFavor);
        editor.apply();
    }

    public static boolean isUserHasSetFavor(Context c) {
        return getPrefs(c).getBoolean("pref_system_key_user_has_set_favor", false);
    }

    public static boolean isMeetChoiceEmpty(Context c) {
        MeetChoice meetChoice = getMeetChoice(c);
        // Counts as empty only when college id and school id are 0 and province and city are null
        // or empty, as for the object parsed from "{}".
        if (meetChoice.getCollegeid() != 0) {
            return false;
        }
        if (meetChoice.getSchoolid() != 0) {
            return false;
        }
        if (!TextUtils.isEmpty(meetChoice.getProvince())) {
            return false;
        }
        if (!TextUtils.isEmpty(meetChoice.getCity())) {
            return false;
        }
        return true;
    }

    public static void clearMeetChoice(Context c){
        SharedPreferences.Editor editor = c.getSharedPreferences("pref_meet_choice_info",Context.MODE_PRIVATE).edit();
        // Clears every key in the file, the favor flag included, so getMeetChoice then falls back
        // to "{}".
        editor.clear();
        editor.apply();
    }

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("pref_meet_choice_info",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
}
