package com.tencent.PmdCampus.db;

import android.content.Context;

/**
 * The same post-state database as BbsDb, under the name the post screens use.
 */
public class DatabaseHelper {

    private DatabaseHelper() {
    }

    public static BbsDb getInstance(Context context) {
        return BbsDb.getInstance(context);
    }

    /**
     * Closes the database when a screen that used it goes away.
     */
    public static void close() {
        BbsDb.releaseInstance();
    }

    public static void release() {
        BbsDb.releaseInstance();
    }
}
