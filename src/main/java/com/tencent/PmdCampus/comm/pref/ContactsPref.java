/*
 * Remembers, for each current user, when contacts were last put, as a long in a prefs file named
 * contacts_ plus the uid.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;

public class ContactsPref {

    private static final String KEY_LAST_PUT_CONTACTS_TIME = "last_put_contacts_time";

    public static long getLastPutContactsTime(Context c) {
        // Returns 0 before any time is saved, which is earlier than any real millisecond
        // timestamp.
        return getPrefs(c).getLong(KEY_LAST_PUT_CONTACTS_TIME, 0);
    }

    public static void setLastPutContactsTime(Context c, long t) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putLong(KEY_LAST_PUT_CONTACTS_TIME, t);
        editor.apply();
    }

    private static SharedPreferences getPrefs(Context c) {
        // A current user must exist, because its uid is read on each call to choose the file.
        return c.getSharedPreferences("contacts_" + CampusApplication.getInstance().getCurrentUser().getUid(), Context.MODE_PRIVATE);
    }

}
