/*
 * Persists per-post reading state in the bbs table of the BbsDb database: whether a post was read,
 * a saved position, a reply draft, and the uid and name of the user being replied to. Every public
 * method opens the database from the BbsDb singleton, looks up the post with selectByPostId, reads
 * only the first matching row, then closes the cursor and, in a finally block, the database, so
 * each call reopens it. Writers update an existing row or insert a new one, filling columns they
 * do not own with null or defaults. An empty or null postid makes every public method do nothing
 * and return its default.
 */
package com.tencent.PmdCampus.comm.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.db.BbsDb;
import com.tencent.PmdCampus.model.User;

public class BbsDbUtils {

    /**
     * Any readed value above 0 counts as read; no row, or a stored 0, gives false.
     */
    public static boolean getBbsReaded(String postid) {
        boolean readed = false;
        if (!TextUtils.isEmpty(postid)) {
            SQLiteDatabase database = null;
            try {
                database = BbsDb.getInstance(CampusApplication.getCampusApplicationContext()).getWritableDatabase();
                Cursor cursor = selectByPostId(database, postid);
                if (cursor != null) {
                    int readedState = 0;
                    if (cursor.moveToNext()) {
                        readedState = cursor.getInt(cursor.getColumnIndex("readed"));
                    }
                    cursor.close();
                    if (readedState > 0) {
                        readed = true;
                    }
                }
            } finally {
                // Runs even when a query throws, but the exception still reaches the caller since
                // nothing is caught.
                if (database != null) {
                    database.close();
                }
            }
        }
        return readed;
    }

    /**
     * Returns 0 when the post has no row.
     */
    public static int getReadedPosition(String postid) {
        int position = 0;
        if (!TextUtils.isEmpty(postid)) {
            SQLiteDatabase database = null;
            try {
                database = BbsDb.getInstance(CampusApplication.getCampusApplicationContext()).getWritableDatabase();
                Cursor cursor = selectByPostId(database, postid);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        position = cursor.getInt(cursor.getColumnIndex("position"));
                    }
                    cursor.close();
                }
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
        return position;
    }

    /**
     * Returns "" when the post has no row; otherwise the stored draft column as the cursor returns
     * it.
     */
    public static String getReadedDraft(String postid) {
        String draft = "";
        if (!TextUtils.isEmpty(postid)) {
            SQLiteDatabase database = null;
            try {
                database = BbsDb.getInstance(CampusApplication.getCampusApplicationContext()).getWritableDatabase();
                Cursor cursor = selectByPostId(database, postid);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        draft = cursor.getString(cursor.getColumnIndex("draft"));
                    }
                    cursor.close();
                }
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
        return draft;
    }

    /**
     * Returns null for an empty postid, otherwise a User from the no-arg constructor with only uid
     * and name copied from the row, left untouched when there is no row.
     */
    public static User getDraftUser(String postid) {
        User user = null;
        if (!TextUtils.isEmpty(postid)) {
            SQLiteDatabase database = null;
            try {
                database = BbsDb.getInstance(CampusApplication.getCampusApplicationContext()).getWritableDatabase();
                Cursor cursor = selectByPostId(database, postid);
                user = new User();
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        user.setUid(cursor.getString(cursor.getColumnIndex("reply_uid")));
                        user.setName(cursor.getString(cursor.getColumnIndex("reply_name")));
                    }
                    cursor.close();
                }
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
        return user;
    }

    /**
     * Full save of a post's state: marks it read with readed = 1 and stores position, draft and
     * reply user together. A null draft or replyUser means nothing is written.
     */
    public static void setReadedState(String postid, int position, String draft, User replyUser) {
        if (!TextUtils.isEmpty(postid) && draft != null && replyUser != null) {
            SQLiteDatabase database = null;
            try {
                database = BbsDb.getInstance(CampusApplication.getCampusApplicationContext()).getWritableDatabase();
                Cursor cursor = selectByPostId(database, postid);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        // Existing row: overwrite every state column for this post in one
                        // statement.
                        database.execSQL("UPDATE bbs SET readed = ?, position = ?, draft = ?, reply_uid = ?, reply_name = ? WHERE postid = ?",
                                new Object[] {
                                        1,
                                        position,
                                        draft,
                                        replyUser.getUid(),
                                        replyUser.getName(),
                                        postid
                                });
                    } else {
                        // No row yet: the positional values assume the columns are a leading one
                        // given null, then postid, readed, position, draft, reply_uid and
                        // reply_name, matching the names the UPDATE above uses.
                        database.execSQL("INSERT INTO bbs VALUES(null, ?, ?, ?, ?, ?, ?);",
                                new Object[] {
                                        postid,
                                        1,
                                        position,
                                        draft,
                                        replyUser.getUid(),
                                        replyUser.getName()
                                });
                    }
                    cursor.close();
                }
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * Only sets the read flag; position and draft of an existing row stay as they are.
     */
    public static void setBbsReaded(String postid) {
        if (!TextUtils.isEmpty(postid)) {
            SQLiteDatabase database = null;
            try {
                database = BbsDb.getInstance(CampusApplication.getCampusApplicationContext()).getWritableDatabase();
                Cursor cursor = selectByPostId(database, postid);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        int readedState = cursor.getInt(cursor.getColumnIndex("readed"));
                        // Skips the write when the row already holds a positive readed value.
                        if (readedState <= 0) {
                            database.execSQL("UPDATE bbs SET readed = ? WHERE postid = ?",
                                    new Object[] {
                                            1,
                                            postid
                                    });
                        }
                    } else {
                        // A new row gets readed 1, position 0 and NULL draft and reply columns.
                        database.execSQL("INSERT INTO bbs VALUES(null, ?, ?, ?, null, null, null);",
                                new Object[] {
                                        postid,
                                        1,
                                        0
                                });
                    }
                    cursor.close();
                }
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * Saves only the draft and reply user, leaving readed and position of an existing row
     * unchanged.
     */
    public static void setDraft(String postid, String draft, User replyUser) {
        if (!TextUtils.isEmpty(postid) && draft != null && replyUser != null) {
            SQLiteDatabase database = null;
            try {
                database = BbsDb.getInstance(CampusApplication.getCampusApplicationContext()).getWritableDatabase();
                Cursor cursor = selectByPostId(database, postid);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        database.execSQL("UPDATE bbs SET draft = ?, reply_uid = ?, reply_name = ? WHERE postid = ?",
                                new Object[] {
                                        draft,
                                        replyUser.getUid(),
                                        replyUser.getName(),
                                        postid
                                });
                    } else {
                        // A row created here leaves readed and position NULL, so a draft alone
                        // does not store a read flag or position.
                        database.execSQL("INSERT INTO bbs VALUES(null, ?, null, null, ?, ?, ?);",
                                new Object[] {
                                        postid,
                                        draft,
                                        replyUser.getUid(),
                                        replyUser.getName()
                                });
                    }
                    cursor.close();
                }
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * Parameterized query, so the postid is bound as a value rather than spliced into the SQL;
     * callers read only the first row it returns.
     */
    private static Cursor selectByPostId(SQLiteDatabase database, String postid) {
        return database.rawQuery("SELECT * FROM bbs WHERE postid = ?", new String[] { postid });
    }
}
