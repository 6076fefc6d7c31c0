package com.tencent.PmdCampus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of per-post state: table "bbs" holds, per postid, whether the post was read,
 * the list position reached, and an unsent reply draft with the user it replies to. Callers insert
 * rows positionally in the column order below.
 */
public class BbsDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "bbs.db";
    private static final int DB_VERSION = 1;

    private static BbsDb instance;

    private BbsDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized BbsDb getInstance(Context context) {
        if (instance == null) {
            instance = new BbsDb(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Closes the open database, if any, and drops the instance; the next getInstance opens it again.
     */
    static synchronized void releaseInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bbs (id INTEGER PRIMARY KEY AUTOINCREMENT, postid TEXT, readed INTEGER,"
                + " position INTEGER, draft TEXT, reply_uid TEXT, reply_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
