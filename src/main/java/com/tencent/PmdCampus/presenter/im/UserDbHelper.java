package com.tencent.PmdCampus.presenter.im;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database of the app: conversation drafts ("draft"), team applications ("team") and
 * cached user names and heads ("user").
 */
public class UserDbHelper extends SQLiteOpenHelper {
    private static final String NAME = "im_user.db";
    private static final int VERSION = 1;

    public UserDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE draft (_id INTEGER PRIMARY KEY AUTOINCREMENT, peer TEXT, _type INTEGER,"
                + " setting_json TEXT, write_time INTEGER)");
        db.execSQL("CREATE TABLE team (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id TEXT, owner TEXT,"
                + " apply_tips TEXT, team_id TEXT, user_id TEXT, user_name TEXT, user_head TEXT,"
                + " accepted INTEGER, write_time INTEGER)");
        db.execSQL("CREATE TABLE user (uid TEXT PRIMARY KEY, name TEXT, head TEXT, write_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
