/*
 * Converts FriendInfo objects to and from rows of the FRIEND_INFO SQLite table through the hooks
 * that greenDAO's AbstractDao calls when it inserts, loads and reloads entities. Columns are
 * matched only by position. The Properties ordinals, the bind indexes in bindValues and the cursor
 * offsets in both readEntity methods must all follow the column order of createTable, so these
 * four have to change together. The primary key is the SQLite row id: the database assigns it when
 * an entity is inserted with a null id, and updateKeyAfterInsert copies it back into the entity.
 */
package com.tencent.PmdCampus.module.friend.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class FriendInfoDao extends AbstractDao<FriendInfo, Long> {
	
	/**
	 * The first argument of each Property is its ordinal. It equals the column's position after
	 * the row offset in the readers and is one less than its parameter index in bindValues. The
	 * fourth argument marks the primary key and is true only for id.
	 */
	public static class Properties {

		public static final Property id = new Property(0, Long.class, "id",
				true, "_id");

		public static final Property userId = new Property(1,
				String.class, "userId", false, "USER_ID");

		public static final Property auth = new Property(2,
				Integer.class, "auth", false, "AUTH");

		public static final Property userIcon = new Property(3,
				String.class, "userIcon", false, "USER_ICON");

		public static final Property userName = new Property(4,
				String.class, "userName", false, "USER_NAME");

		public static final Property schoolId = new Property(5,
				Integer.class, "schoolId", false, "SCHOOL_ID");

		public static final Property schoolName = new Property(6,
				String.class, "schoolName", false, "SCHOOL_NAME");

		public static final Property collegeId = new Property(7,
				Integer.class, "collegeId", false, "COLLEGE_ID");

		public static final Property collegeName = new Property(8,
				String.class, "collegeName", false, "COLLEGE_NAME");

		public static final Property grade = new Property(9,
				Integer.class, "grade", false, "GRADE");

		public static final Property gender = new Property(10,
				Integer.class, "gender", false, "GENDER");

		public static final Property helloMsg = new Property(11,
				String.class, "helloMsg", false, "HELLO_MSG");

		public static final Property isFollowMe = new Property(12,
				Integer.class, "isFollowMe", false, "IS_FOLLOW_ME");



	}

	public static final String TABLENAME = "FRIEND_INFO";
	
	/**
	 * Passes the table configuration and the owning session to the base class; this DAO keeps no
	 * state of its own.
	 */
	public FriendInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}
	
	
	/**
	 * Stores the row id of a fresh insert as the entity's id and returns it as the key, so an
	 * entity inserted with a null id afterwards carries its assigned key.
	 */
	@Override
	protected Long updateKeyAfterInsert(FriendInfo entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}
	

	@Override
	protected void bindValues(SQLiteStatement statement, FriendInfo entity) {
		// Clearing first means that every parameter skipped below binds as SQL NULL, not as a
		// value left over from an earlier use of the statement.
		statement.clearBindings();
 
		Long id = entity.getId();
		// A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT key pick the row id
		// on insert.
		if (id != null) {
			statement.bindLong(1, id);
		}
 
		// Parameter indexes start at 1 and ordinals at 0, so userId (ordinal 1) binds at index 2
		// and so on, ending with isFollowMe at 13.
		String userId = entity.getUserId();
		if (userId != null) {
			statement.bindString(2, userId);
		}
 
		// Integer fields are bound with bindLong; the int widens to long without loss.
		Integer auth = entity.getAuth();
		if (auth != null) {
			statement.bindLong(3, auth.intValue());
		}
 
		String userIcon = entity.getUserIcon();
		if (userIcon != null) {
			statement.bindString(4, userIcon);
		}
 
		String userName = entity.getUserName();
		if (userName != null) {
			statement.bindString(5, userName);
		}
 
		Integer schoolId = entity.getSchoolId();
		if (schoolId != null) {
			statement.bindLong(6, schoolId.intValue());
		}
 
		String schoolName = entity.getSchoolName();
		if (schoolName != null) {
			statement.bindString(7, schoolName);
		}
 
		Integer collegeId = entity.getCollegeId();
		if (collegeId != null) {
			statement.bindLong(8, collegeId.intValue());
		}
 
		String collegeName = entity.getCollegeName();
		if (collegeName != null) {
			statement.bindString(9, collegeName);
		}
 
		Integer grade = entity.getGrade();
		if (grade != null) {
			statement.bindLong(10, grade.intValue());
		}
 
		Integer gender = entity.getGender();
		if (gender != null) {
			statement.bindLong(11, gender.intValue());
		}
 
		String helloMsg = entity.getHelloMsg();
		if (helloMsg != null) {
			statement.bindString(12, helloMsg);
		}
 
		Integer isFollowMe = entity.getIsFollowMe();
		if (isFollowMe != null) {
			statement.bindLong(13, isFollowMe.intValue());
		}
	}
	
	
	/**
	 * The key is the first column of this entity's slice of the row; for example, offset 5 reads
	 * the id from column 5 when other columns come first.
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}
	
	
	/**
	 * Builds a new entity from the 13 columns starting at offset. Each column is checked for NULL
	 * before a getter is called, so an SQL NULL becomes a Java null.
	 */
	@Override
	public FriendInfo readEntity(Cursor cursor, int offset) {
		FriendInfo entity = new FriendInfo(
				(cursor.isNull(offset + 0)) ? null : cursor.getLong(offset + 0), // id
				(cursor.isNull(offset + 1)) ? null : cursor.getString(offset + 1), // userId
				(cursor.isNull(offset + 2)) ? null : cursor.getInt(offset + 2), // auth
				(cursor.isNull(offset + 3)) ? null : cursor.getString(offset + 3), // userIcon
				(cursor.isNull(offset + 4)) ? null : cursor.getString(offset + 4), // userName
				(cursor.isNull(offset + 5)) ? null : cursor.getInt(offset + 5), // schoolId
				(cursor.isNull(offset + 6)) ? null : cursor.getString(offset + 6), // schoolName
				(cursor.isNull(offset + 7)) ? null : cursor.getInt(offset + 7), // collegeId
				(cursor.isNull(offset + 8)) ? null : cursor.getString(offset + 8), // collegeName
				(cursor.isNull(offset + 9)) ? null : cursor.getInt(offset + 9), // grade
				(cursor.isNull(offset + 10)) ? null : cursor.getInt(offset + 10), // gender
				(cursor.isNull(offset + 11)) ? null : cursor.getString(offset + 11), // helloMsg
				(cursor.isNull(offset + 12)) ? null : cursor.getInt(offset + 12)// isFollowMe
		);
		return entity;
	}
	
	
	/**
	 * Overwrites every field of an existing entity, using the same columns in the same order as
	 * the constructor form. A reload therefore also clears fields whose column is now NULL.
	 */
	@Override
	protected void readEntity(Cursor cursor, FriendInfo entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setAuth(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
		entity.setUserIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setSchoolId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
		entity.setSchoolName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setCollegeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
		entity.setCollegeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setGrade(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
		entity.setGender(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
		entity.setHelloMsg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setIsFollowMe(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
	}

	/**
	 * Returning true marks FriendInfo as an entity the base class may update.
	 */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
	
	
	/**
	 * Returns null both for a null entity and for one whose id is still null because it has not
	 * been inserted.
	 */
	@Override
	public Long getKey(FriendInfo entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/**
	 * With ifNotExists true, running this on a database that already has the table does nothing;
	 * with false, SQLite reports an error if the table exists.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// USER_ID is UNIQUE, so a plain insert whose userId is already stored fails with a
		// constraint error. Rows with a null userId may repeat, because SQLite does not treat
		// NULLs as equal.
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' ("
				+ "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ "'USER_ID' TEXT UNIQUE ," // 1
				+ "'AUTH' INTEGER," // 2
				+ "'USER_ICON' TEXT," // 3
				+ "'USER_NAME' TEXT," // 4
				+ "'SCHOOL_ID' INTEGER," // 5
				+ "'SCHOOL_NAME' TEXT," // 6
				+ "'COLLEGE_ID' INTEGER," // 7
				+ "'COLLEGE_NAME' TEXT," // 8
				+ "'GRADE' INTEGER," // 9
				+ "'GENDER' INTEGER," // 10
				+ "'HELLO_MSG' TEXT," // 11
				+ "'IS_FOLLOW_ME' INTEGER);"); // 12
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// IF EXISTS is added only when ifExists is true; otherwise dropping a missing table makes
		// SQLite raise an error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

}
