/*
 * Keeps an int audio mode for each signed-in user, in a prefs file named from the current user's
 * uid, so each account reads and writes its own value.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class AudioModePref {
    private static final String MODE_AUDIO = "mode_audio";

    public static void setAudioMode(Context c, int mode) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putInt(MODE_AUDIO, mode);
        editor.apply();
    }

    /**
     * Mode 0 is also the value returned when nothing has been stored, so a fresh user counts as
     * default.
     */
    public static boolean isAudioModeDefault(Context c) {
        return getAudioMode(c) == 0;
    }

    /**
     * Only a stored 1 counts here; any other nonzero value is neither default nor alt.
     */
    public static boolean isAudioModeAlt(Context c) {
        return 1 == getAudioMode(c);
    }

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences(CampusApplication.getInstance().getCurrentUser().getUid() + "_AudioModePref", Context.MODE_PRIVATE);
    }

    public static int getAudioMode(Context c) {
        return getPrefs(c).getInt(MODE_AUDIO, 0);
    }

}
