/*
 * Remembers, for the current user, the uids of the two most recent visitors in a file named visit_
 * plus that uid. The Last and SecondLast accessors are aliases that read and write the same two
 * keys as First and Second.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class VisitorPref {

    public static final String RECENT_FIRST_VISITOR_UID = "recent_first_visitor_uid";

    public static final String RECENT_SECOND_VISITOR_UID = "recent_second_visitor_uid";

    /**
     * An unset slot reads as an empty string, not null.
     */
    public static String getFirstVisitorUid(Context context) {
        return getSharedPreferences(context).getString(RECENT_FIRST_VISITOR_UID, "");
    }

    public static String getSecondVisitorUid(Context context) {
        return getSharedPreferences(context).getString(RECENT_SECOND_VISITOR_UID, "");
    }

    /**
     * The file name follows CampusApplication's current user at each call; for example, uid 7
     * gives visit_7.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("visit_"
                + CampusApplication.getCampusApplication().getCurrentUser().getUid(),
                Context.MODE_PRIVATE);
    }

    /**
     * Overwrites the first slot only and does not shift the old value into the second. To keep
     * both, read getFirstVisitorUid and pass it to setSecondVisitor before writing.
     */
    public static void setFirstVisitor(Context context, String uid) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(RECENT_FIRST_VISITOR_UID, uid);
        editor.apply();
    }

    public static void setSecondVisitor(Context context, String uid) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(RECENT_SECOND_VISITOR_UID, uid);
        editor.apply();
    }
    

    public static String getLastVisitorUid(Context context) {
        return getFirstVisitorUid(context);
    }

    public static void setLastVisitorUid(Context context, String uid) {
        setFirstVisitor(context, uid);
    }

    public static String getSecondLastVisitorUid(Context context) {
        return getSecondVisitorUid(context);
    }

    public static void setSecondLastVisitorUid(Context context, String uid) {
        setSecondVisitor(context, uid);
    }
}
