package com.tencent.PmdCampus.module.message.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Message database helper that, on a schema upgrade, drops all tables and creates them again:
 * the messages are a cache of what the server keeps.
 */
public class MessageOpenHelper extends DatabaseOpenHelper {

    public MessageOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
