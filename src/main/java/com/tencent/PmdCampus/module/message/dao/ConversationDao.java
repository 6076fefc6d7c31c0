/*
 * Maps Conversation objects to the CONVERSATION table for greenDAO, keyed by a caller-supplied
 * text id rather than an SQLite row id. Properties, the createTable columns, the 1-based bind
 * indexes and the cursor offsets list the same seven columns in the same order, so they must
 * change together. Because the key is text, an insert does not produce it; the entity must already
 * carry it.
 */
package com.tencent.PmdCampus.module.message.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CONVERSATION. 
 */
public class ConversationDao extends AbstractDao<Conversation, String> {

    public static final String TABLENAME = "CONVERSATION";

    /** Properties of entity Conversation; used by DaoConfig to find the columns. */
    public static class Properties {
        /**
         * Id is the only key property and maps to column ID, not _id. For example, Time has
         * ordinal 5, bind index 6 and cursor column offset + 5.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property NewNum = new Property(4, Integer.class, "newNum", false, "NEW_NUM");
        public final static Property Time = new Property(5, Long.class, "time", false, "TIME");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
    }

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes creation a no-op on an existing table; false makes it fail there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CONVERSATION' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0
                "'USER_ID' TEXT ," + // 1
                "'USER_NAME' TEXT ," + // 2
                "'CONTENT' TEXT ," + // 3
                "'NEW_NUM' INTEGER ," + // 4
                "'TIME' INTEGER ," + // 5
                "'AVATAR' TEXT);"); // 6
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONVERSATION'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Clears the reused statement, so a null field below is stored as NULL rather than the
        // previous conversation's value.
        stmt.clearBindings();

        // ID is declared NOT NULL, so a null id leaves the parameter unbound and the insert fails
        // with a constraint error.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        // newNum is an Integer bound with bindLong and read back with getInt.
        Integer newNum = entity.getNewNum();
        if (newNum != null) {
            stmt.bindLong(5, newNum);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first entity column; a NULL cell yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Conversation entity, int offset) {
        // offset is where this table's columns begin in the cursor, 0 for a plain query. Each cell
        // is null-checked, so a NULL becomes a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected String updateKeyAfterInsert(Conversation entity, long rowId) {
        // The SQLite rowId is ignored. The key is the text ID already set on the entity, which is
        // returned unchanged.
        return entity.getId();
    }

    @Override
    protected String getKey(Conversation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
