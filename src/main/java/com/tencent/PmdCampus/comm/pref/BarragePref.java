/*
 * Stores barrage, gift-dialog and badge flags and timestamps for the current user in one prefs
 * file named from the uid. Setters write through apply, so a read right after a set in the same
 * process sees the new value while the disk write finishes later. isGiftAlert and setGiftAlert are
 * aliases that read and write the same key as the gift-receive-dialog pair.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class BarragePref {
    public static void setNewMyBarrageTime(Context c, long time) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putLong("tag_new_my_barrage_time", time);
        editor.apply();
    }

    public static long getNewMyBarrageTime(Context c) {
        // Returns 0 when no time has been stored yet.
        return getPrefs(c).getLong("tag_new_my_barrage_time", 0);
    }

    public static void setAutoPlayBarrage(Context c, boolean has) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("tag_auto_play_barrage", has);
        editor.apply();
    }

    public static boolean isAutoPlayBarrage(Context c) {
        // Defaults to true, so auto-play stays on until it is explicitly set to false.
        return getPrefs(c).getBoolean("tag_auto_play_barrage", true);
    }

    public static void setHasNewBarrage(Context c, boolean has) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("tag_has_new_barrage", has);
        editor.apply();
    }

    public static boolean isHasNewBarrage(Context c) {
        return getPrefs(c).getBoolean("tag_has_new_barrage", false);
    }

    public static void setGiftReceiveDialogAlert(Context c, boolean alert) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putBoolean("tag_gift_receive_dialog_alert", alert);
        editor.apply();
    }

    public static boolean isGiftReceiveDialogAlert(Context c) {
        // Defaults to true: the alert counts as enabled until set to false.
        return getPrefs(c).getBoolean("tag_gift_receive_dialog_alert", true);
    }

    private static SharedPreferences getPrefs(Context c) {
        // The uid is read on every call, so after a user switch all reads and writes go to a
        // different file; a current user must be present, since its uid is dereferenced.
        return c.getSharedPreferences(CampusApplication.getInstance().getCurrentUser().getUid() + "_barrage_paly", Context.MODE_PRIVATE);
    }

    public static boolean isBbBadgeVisible(Context c) {
        return getPrefs(c).getBoolean("bb_badge_visible", false);
    }

    public static void setBbBadgeVisible(Context c, boolean value) {
        getPrefs(c).edit().putBoolean("bb_badge_visible", value).apply();
    }

    public static long getLastBbCtime(Context c) {
        // Returns 0L before any ctime has been saved for this user.
        return getPrefs(c).getLong("last_bb_ctime", 0L);
    }

    public static void setLastBbCtime(Context c, long ctime) {
        getPrefs(c).edit().putLong("last_bb_ctime", ctime).apply();
    }

    public static boolean isGiftAlert(Context c) {
        // Delegates to the dialog-alert reader, so both accessor pairs always agree.
        return isGiftReceiveDialogAlert(c);
    }

    public static void setGiftAlert(Context c, boolean alert) {
        setGiftReceiveDialogAlert(c, alert);
    }
}
