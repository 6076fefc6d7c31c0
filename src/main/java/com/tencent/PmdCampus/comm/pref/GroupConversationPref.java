/*
 * Tracks whether four kinds of unread count have been cleared: membership, team, general and
 * plane. All four flags share one "group_conversation" prefs file that is not tied to a user uid.
 * Each flag has a setter that applies a boolean and a reader with its own default.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class GroupConversationPref {
    public static void setMemberShipUnreadNumCleared(Context c, boolean is) {
        SharedPreferences.Editor editor = c.getSharedPreferences("group_conversation", Context.MODE_PRIVATE).edit();
        editor.putBoolean("pref_member_ship_unread_num_cleared", is);
        editor.apply();
    }

    public static boolean isMemberShipUnreadNumCleared(Context c) {
        // Defaults to true: with nothing stored, the count reads as already cleared.
        return c.getSharedPreferences("group_conversation", Context.MODE_PRIVATE).getBoolean("pref_member_ship_unread_num_cleared", true);
    }

    public static void setTeamUnreadNumCleared(Context c, boolean is) {
        SharedPreferences.Editor editor = c.getSharedPreferences("group_conversation", Context.MODE_PRIVATE).edit();
        editor.putBoolean("pref_team_unread_num_cleared", is);
        editor.apply();
    }

    public static boolean isTeamUnreadNumCleared(Context c) {
        return c.getSharedPreferences("group_conversation", Context.MODE_PRIVATE).getBoolean("pref_team_unread_num_cleared", true);
    }

    public static void setUnreadNumCleared(Context c, boolean is) {
        SharedPreferences.Editor editor = c.getSharedPreferences("group_conversation", Context.MODE_PRIVATE).edit();
        editor.putBoolean("pref_unread_num_cleared", is);
        editor.apply();
    }

    public static boolean isUnreadNumCleared(Context c) {
        return c.getSharedPreferences("group_conversation", Context.MODE_PRIVATE).getBoolean("pref_unread_num_cleared", true);
    }

    /**
     * Removes every key in the file, so each reader falls back to its default afterwards; three
     * flags then read true and the plane flag reads false.
     */
    public static void clearAll(Context c) {
        SharedPreferences.Editor editor = c.getSharedPreferences("group_conversation", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public static void setPlaneUnreadNumCleared(Context c, boolean is) {
        SharedPreferences.Editor editor = c.getSharedPreferences("group_conversation", Context.MODE_PRIVATE).edit();
        editor.putBoolean("pref_plane_unread_num_cleared", is);
        editor.apply();
    }

    public static boolean isPlaneUnreadNumCleared(Context c) {
        // Unlike the other three flags, this one defaults to false, so on first use or after
        // clearAll the plane count reads as not cleared.
        return c.getSharedPreferences("group_conversation", Context.MODE_PRIVATE).getBoolean("pref_plane_unread_num_cleared", false);
    }
}
