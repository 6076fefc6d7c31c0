/*
 * Converts GroupInfo objects to and from rows of the GROUP_INFO SQLite table through the hooks
 * that greenDAO's AbstractDao calls on insert, load and reload. Columns are identified only by
 * position: Properties ordinals 0 to 10, bind indexes 1 to 11 in bindValues, and cursor positions
 * offset+0 to offset+10 in both readers must all follow the column order in createTable. The id
 * column is the SQLite row id, which the database fills in when an entity is inserted with a null
 * id.
 */
package com.tencent.PmdCampus.module.friend.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GroupInfoDao extends AbstractDao<GroupInfo, Long> {
	
	/**
	 * For the school and college entries, the third argument (the property name) is all lower
	 * case, unlike the Java getters, and the column names have no underscore, such as SCHOOLID.
	 */
	public static class Properties {

		public static final Property id = new Property(0, Long.class, "id",
				true, "_id");

		public static final Property groupId = new Property(1,
				Integer.class, "groupId", false, "GROUP_ID");

		public static final Property name = new Property(2,
				String.class, "name", false, "NAME");

		public static final Property logo = new Property(3,
				String.class, "logo", false, "LOGO");

		public static final Property membernum = new Property(4,
				Integer.class, "membernum", false, "MEMBERNUM");

		public static final Property desc = new Property(5,
				String.class, "desc", false, "DESC");

		public static final Property schoolId = new Property(6,
				Integer.class, "schoolid", false, "SCHOOLID");

		public static final Property schoolName = new Property(7,
				String.class, "schoolname", false, "SCHOOLNAME");

		public static final Property collegeId = new Property(8,
				Integer.class, "collegeid", false, "COLLEGEID");

		public static final Property collegeName = new Property(9,
				String.class, "collegename", false, "COLLEGENAME");

		public static final Property grade = new Property(10,
				Integer.class, "grade", false, "GRADE");



	}

	/**
	 * Used by both createTable and dropTable, so renaming it here changes both statements.
	 */
	public static final String TABLENAME = "GROUP_INFO";	


	public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}
	
	
	/**
	 * Copies the row id that the database assigned into the entity and returns it as the new key.
	 */
	@Override
	protected Long updateKeyAfterInsert(GroupInfo entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}
	
	
	@Override
	protected void bindValues(SQLiteStatement statement, GroupInfo entity) {
		// Because the bindings are cleared first, every null field skipped below is stored as SQL
		// NULL.
		statement.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			statement.bindLong(1, id);
		}
 
		// groupId has ordinal 1 but binds at index 2; each later field shifts the same way, ending
		// with grade at 11.
		Integer groupId = entity.getGroupId();
		if (groupId != null) {
			statement.bindLong(2, groupId.intValue());
		}
 
		String name = entity.getName();
		if (name != null) {
			statement.bindString(3, name);
		}
 
		String logo = entity.getLogo();
		if (logo != null) {
			statement.bindString(4, logo);
		}
 
		Integer membernum = entity.getMembernum();
		if (membernum != null) {
			statement.bindLong(5, membernum.intValue());
		}
 
		String desc = entity.getDesc();
		if (desc != null) {
			statement.bindString(6, desc);
		}
 
		Integer schoolId = entity.getSchoolId();
		if (schoolId != null) {
			statement.bindLong(7, schoolId.intValue());
		}
 
		String schoolName = entity.getSchoolName();
		if (schoolName != null) {
			statement.bindString(8, schoolName);
		}
 
		Integer collegeId = entity.getCollegeId();
		if (collegeId != null) {
			statement.bindLong(9, collegeId.intValue());
		}
 
		String collegeName = entity.getCollegeName();
		if (collegeName != null) {
			statement.bindString(10, collegeName);
		}
 
		Integer grade = entity.getGrade();
		if (grade != null) {
			statement.bindLong(11, grade.intValue());
		}
	}
	
	
	/**
	 * Reads the key from column offset; a NULL key column gives null rather than 0.
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}
	
	
	/**
	 * Creates a GroupInfo from eleven consecutive columns; for example, an offset of 3 reads id
	 * from column 3 and grade from column 13.
	 */
	@Override
	public GroupInfo readEntity(Cursor cursor, int offset) {
		GroupInfo entity = new GroupInfo(
				(cursor.isNull(offset + 0)) ? null : cursor.getLong(offset + 0), // id
				(cursor.isNull(offset + 1)) ? null : cursor.getInt(offset + 1), // groupId
				(cursor.isNull(offset + 2)) ? null : cursor.getString(offset + 2), // name
				(cursor.isNull(offset + 3)) ? null : cursor.getString(offset + 3), // logo
				(cursor.isNull(offset + 4)) ? null : cursor.getInt(offset + 4), // membernum
				(cursor.isNull(offset + 5)) ? null : cursor.getString(offset + 5), // desc
				(cursor.isNull(offset + 6)) ? null : cursor.getInt(offset + 6), // schoolId
				(cursor.isNull(offset + 7)) ? null : cursor.getString(offset + 7), // schoolName
				(cursor.isNull(offset + 8)) ? null : cursor.getInt(offset + 8), // collegeId
				(cursor.isNull(offset + 9)) ? null : cursor.getString(offset + 9), // collegeName
				(cursor.isNull(offset + 10)) ? null : cursor.getInt(offset + 10) // grade
		);
		return entity;
	}
	
	
	/**
	 * Refreshes an existing object in place, resetting every field, so a field whose column became
	 * NULL is set to null as well.
	 */
	@Override
	protected void readEntity(Cursor cursor, GroupInfo entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
		entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setMembernum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
		entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setSchoolId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
		entity.setSchoolName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setCollegeId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
		entity.setCollegeName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setGrade(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
	
	
	/**
	 * A null entity and an entity that was never inserted both yield null.
	 */
	@Override
	public Long getKey(GroupInfo entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/**
	 * GROUP_ID has no UNIQUE constraint, so several rows may hold the same groupId.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Column names are quoted, which matters for DESC because it is an SQL keyword.
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' ("
				+ "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ "'GROUP_ID' INTEGER," // 1
				+ "'NAME' TEXT," // 2
				+ "'LOGO' TEXT," // 3
				+ "'MEMBERNUM' INTEGER," // 4
				+ "'DESC' TEXT," // 5
				+ "'SCHOOLID' INTEGER," // 6
				+ "'SCHOOLNAME' TEXT," // 7
				+ "'COLLEGEID' INTEGER," // 8
				+ "'COLLEGENAME' TEXT," // 9
				+ "'GRADE' INTEGER);"); // 10
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// IF EXISTS is added only when ifExists is true; otherwise dropping an absent table is an
		// SQLite error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

}
