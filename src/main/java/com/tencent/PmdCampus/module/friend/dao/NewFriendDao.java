/*
 * Maps FriendRecord objects to rows of the NEW_FRIEND SQLite table through greenDAO's AbstractDao,
 * which calls the overridden hooks here while inserting, loading and updating. Four things
 * describe the same 17 columns in the same order: the positional Properties list, the column list
 * in createTable, the 1-based indexes in bindValues and the cursor offsets in readEntity. A column
 * added or moved must change all four together. The long _id column is the key: readKey and getKey
 * read it, and updateKeyAfterInsert writes the SQLite row id back into the entity.
 */
package com.tencent.PmdCampus.module.friend.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table NEW_FRIEND. 
 */
public class NewFriendDao extends AbstractDao<FriendRecord, Long> {

    public static final String TABLENAME = "NEW_FRIEND";

    /** Properties of entity FriendRecord; used by DaoConfig to find the columns. */
    public static class Properties {
        /**
         * Each Property carries its column ordinal, Java type, entity field name, key flag and
         * column name; only id is marked as the key. For example, schoolId has ordinal 5, is bound
         * at statement index 6 and is read from cursor column offset + 5.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property auth = new Property(2, Integer.class, "auth", false, "AUTH");
        public final static Property head = new Property(3, String.class, "head", false, "HEAD");
        public final static Property userName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property schoolId = new Property(5, Integer.class, "schoolId", false, "SCHOOL_ID");
        public final static Property schoolName = new Property(6, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property collegeId = new Property(7, Integer.class, "collegeId", false, "COLLEGE_ID");
        public final static Property collegeName = new Property(8, String.class, "collegeName", false, "COLLEGE_NAME");
        public final static Property grade = new Property(9, Integer.class, "grade", false, "GRADE");
        public final static Property gender = new Property(10, Integer.class, "gender", false, "GENDER");
        public final static Property helloMsg = new Property(11, String.class, "helloMsg", false, "HELLO_MSG");
        public final static Property state = new Property(12, Integer.class, "state", false, "STATE");
        public final static Property relationSource = new Property(13, Integer.class, "relationSource", false, "RELATION_SOURCE");
        public final static Property relationFollow = new Property(14, Integer.class, "relationFollow", false, "RELATION_FOLLOW");
        public final static Property time = new Property(15, Long.class, "time", false, "TIME");
        public final static Property prelationFollow = new Property(16, Integer.class, "prelationFollow", false, "PRELATION_FOLLOW");
    }

    public NewFriendDao(DaoConfig config) {
        super(config);
    }

    public NewFriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table. With false it fails if NEW_FRIEND already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'NEW_FRIEND' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0
                "'USER_ID' TEXT ," + // 1
                "'AUTH' INTEGER ," + // 2
                "'HEAD' TEXT ," + // 3
                "'USER_NAME' TEXT ," + // 4
                "'SCHOOL_ID' INTEGER ," + // 5
                "'SCHOOL_NAME' TEXT ," + // 6
                "'COLLEGE_ID' INTEGER ," + // 7
                "'COLLEGE_NAME' TEXT ," + // 8
                "'GRADE' INTEGER ," + // 9
                "'GENDER' INTEGER ," + // 10
                "'HELLO_MSG' TEXT ," + // 11
                "'STATE' INTEGER ," + // 12
                "'RELATION_SOURCE' INTEGER ," + // 13
                "'RELATION_FOLLOW' INTEGER ," + // 14
                "'TIME' INTEGER ," + // 15
                "'PRELATION_FOLLOW' INTEGER);"); // 16
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent throws instead of doing nothing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_FRIEND'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FriendRecord entity) {
        // The statement is reused across entities, so old values are cleared first. Any field
        // skipped below because it is null then stays unbound, and SQLite stores it as NULL rather
        // than the previous entity's value.
        stmt.clearBindings();

        // A null id leaves _id as NULL, so SQLite assigns the next AUTOINCREMENT value. A non-null
        // id is written as that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        // Integer fields are widened to long for bindLong, and readEntity narrows them back with
        // getInt.
        Integer auth = entity.getAuth();
        if (auth != null) {
            stmt.bindLong(3, auth);
        }

        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(4, head);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }

        Integer schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindLong(6, schoolId);
        }

        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(7, schoolName);
        }

        Integer collegeId = entity.getCollegeId();
        if (collegeId != null) {
            stmt.bindLong(8, collegeId);
        }

        String collegeName = entity.getCollegeName();
        if (collegeName != null) {
            stmt.bindString(9, collegeName);
        }

        Integer grade = entity.getGrade();
        if (grade != null) {
            stmt.bindLong(10, grade);
        }

        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(11, gender);
        }

        String helloMsg = entity.getHelloMsg();
        if (helloMsg != null) {
            stmt.bindString(12, helloMsg);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(13, state);
        }

        Integer relationSource = entity.getRelationSource();
        if (relationSource != null) {
            stmt.bindLong(14, relationSource);
        }

        Integer relationFollow = entity.getRelationFollow();
        if (relationFollow != null) {
            stmt.bindLong(15, relationFollow);
        }

        // time is a Long column, so it is bound and read as a full 64-bit value with no narrowing.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(16, time);
        }

        // This is the last column, at bind index 17: one more than its Property ordinal 16,
        // because statement parameters start at 1.
        Integer prelationFollow = entity.getPrelationFollow();
        if (prelationFollow != null) {
            stmt.bindLong(17, prelationFollow);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column at offset. A NULL there yields a null key instead of
        // going through getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected FriendRecord readEntity(Cursor cursor, int offset) {
        FriendRecord entity = new FriendRecord();
        // Builds a fresh FriendRecord and fills it through the in-place overload, so both read
        // paths share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, FriendRecord entity, int offset) {
        // offset is the cursor index of this table's first column: 0 for a plain query on
        // NEW_FRIEND, while with offset 3 userId would be read from cursor column 4. Every cell is
        // null-checked, so a NULL becomes a null field rather than whatever the typed getter
        // returns for NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuth(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHead(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchoolId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSchoolName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCollegeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCollegeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGrade(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setGender(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setHelloMsg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setState(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRelationSource(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setRelationFollow(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setPrelationFollow(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
    }

    @Override
    protected Long updateKeyAfterInsert(FriendRecord entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, which aliases the SQLite row id, so the rowId from the
        // insert equals the new _id. Storing it on the entity lets later updates and deletes find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(FriendRecord entity) {
        // Null-safe on the entity. An entity that has no id yet yields null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
