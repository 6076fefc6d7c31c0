package com.tencent.PmdCampus.module.friend.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import com.tencent.PmdCampus.module.friend.dao.DaoConfig;

public class GroupInfoDao extends AbstractDao<GroupInfo, Long> {
	
	public static final String TABLENAME = "GROUP_INFO";	


	public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}
	
	
	@Override
	protected Long updateKeyAfterInsert(GroupInfo entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}
	
	
	@Override
	protected void bindValues(SQLiteStatement statement, GroupInfo entity) {
		statement.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			statement.bindLong(1, id);
		}
 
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
	
	
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}
	
	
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
	
	
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
	
	
	@Override
	public Long getKey(GroupInfo entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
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
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

}
