package com.tencent.PmdCampus.module.friend.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Friend database helper that, on a schema upgrade, drops all tables and creates them again:
 * the lists are fetched from the server again.
 */
public class FriendDbOpenHelper extends DaoOpenHelper {

    public FriendDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FriendDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
