/*
 * Keeps per-post reading state in the bbs table: whether the post was read, a saved position, a
 * reply draft and the user being replied to. Each public method opens the writable database from
 * DatabaseHelper, looks the row up by postid through queryPost, then updates, inserts or reads it,
 * and closes the database in a finally block. Writers insert only when the lookup finds no row,
 * and readers use only the first match. An empty or null postid returns a default at once without
 * touching the database.
 */
package com.tencent.PmdCampus.comm.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.db.DatabaseHelper;
import com.tencent.PmdCampus.model.User;

public class PostDraftStore {

    /**
     * Parameterised lookup of all columns of the rows matching postid; each caller closes the
     * returned cursor itself.
     */
    private static Cursor queryPost(SQLiteDatabase database, String postid) {
        return database.rawQuery("SELECT * FROM bbs WHERE postid = ?", new String[]{postid});
    }

    public static void markRead(String postid) {
        if (TextUtils.isEmpty(postid)) {
            return;
        }
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance(CampusApplication.getAppContext()).getWritableDatabase();
            Cursor cursor = queryPost(database, postid);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    int readed = cursor.getInt(cursor.getColumnIndex("readed"));
                    // Only an unread row, with readed 0 or below, is flipped to 1; an already read
                    // row is left as is.
                    if (readed <= 0) {
                        database.execSQL("UPDATE bbs SET readed = ? WHERE postid = ?", new Object[]{1, postid});
                    }
                } else {
                    // With no row yet, a row is inserted marked read with position 0 and the
                    // remaining columns null. Column order the inserts rely on is a leading null,
                    // then postid, readed, position, draft, reply_uid, reply_name.
                    database.execSQL("INSERT INTO bbs VALUES(null, ?, ?, ?, null, null, null);",
                            new Object[]{postid, 1, 0});
                }
                cursor.close();
            }
        } finally {
            // Closing in finally releases the connection even when a query or statement throws.
            if (database != null) {
                database.close();
            }
        }
    }

    public static void saveReplyPosition(String postid, int position, String draft, User replyUser) {
        // A null draft or reply user skips the save entirely, while an empty draft string is still
        // stored.
        if (TextUtils.isEmpty(postid) || draft == null || replyUser == null) {
            return;
        }
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance(CampusApplication.getAppContext()).getWritableDatabase();
            Cursor cursor = queryPost(database, postid);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // Saving a reply position also marks the post read and overwrites the draft
                    // and the reply user together.
                    database.execSQL("UPDATE bbs SET readed = ?, position = ?, draft = ?, reply_uid = ?, reply_name = ? WHERE postid = ?",
                            new Object[]{1, position, draft, replyUser.getUid(), replyUser.getName(), postid});
                } else {
                    database.execSQL("INSERT INTO bbs VALUES(null, ?, ?, ?, ?, ?, ?);",
                            new Object[]{postid, 1, position, draft, replyUser.getUid(), replyUser.getName()});
                }
                cursor.close();
            }
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public static void saveDraft(String postid, String draft, User replyUser) {
        if (TextUtils.isEmpty(postid) || draft == null || replyUser == null) {
            return;
        }
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance(CampusApplication.getAppContext()).getWritableDatabase();
            Cursor cursor = queryPost(database, postid);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // An existing row keeps its readed and position values; only draft and reply
                    // user change.
                    database.execSQL("UPDATE bbs SET draft = ?, reply_uid = ?, reply_name = ? WHERE postid = ?",
                            new Object[]{draft, replyUser.getUid(), replyUser.getName(), postid});
                } else {
                    // A new row created here stores null for readed and position.
                    database.execSQL("INSERT INTO bbs VALUES(null, ?, null, null, ?, ?, ?);",
                            new Object[]{postid, draft, replyUser.getUid(), replyUser.getName()});
                }
                cursor.close();
            }
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public static boolean isRead(String postid) {
        boolean result = false;
        if (TextUtils.isEmpty(postid)) {
            return result;
        }
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance(CampusApplication.getAppContext()).getWritableDatabase();
            Cursor cursor = queryPost(database, postid);
            int readed = 0;
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    readed = cursor.getInt(cursor.getColumnIndex("readed"));
                }
                cursor.close();
            }
            // A missing row counts the same as one with readed 0 or below: unread.
            if (readed > 0) {
                result = true;
            } else {
                result = false;
            }
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return result;
    }

    public static int getPosition(String postid) {
        if (TextUtils.isEmpty(postid)) {
            return 0;
        }
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance(CampusApplication.getAppContext()).getWritableDatabase();
            Cursor cursor = queryPost(database, postid);
            int result = 0;
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // Position from the first matching row; 0 is returned when no row exists.
                    result = cursor.getInt(cursor.getColumnIndex("position"));
                }
                cursor.close();
            }
            return result;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public static String getDraft(String postid) {
        if (TextUtils.isEmpty(postid)) {
            return "";
        }
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance(CampusApplication.getAppContext()).getWritableDatabase();
            Cursor cursor = queryPost(database, postid);
            // Without a matching row the result stays the empty string.
            String result = "";
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex("draft"));
                }
                cursor.close();
            }
            return result;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public static User getReplyUser(String postid) {
        if (TextUtils.isEmpty(postid)) {
            return null;
        }
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance(CampusApplication.getAppContext()).getWritableDatabase();
            Cursor cursor = queryPost(database, postid);
            // A non-null User is returned whenever postid is non-empty; with no row its uid and
            // name are simply never set.
            User result = new User();
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    result.setUid(cursor.getString(cursor.getColumnIndex("reply_uid")));
                    result.setName(cursor.getString(cursor.getColumnIndex("reply_name")));
                }
                cursor.close();
            }
            return result;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

}
