/*
 * Registers three DAO classes against a fixed schema version and opens sessions on one database.
 * Its static helpers create or drop the friend, group and recent-contact tables in a single step.
 */
package com.tencent.PmdCampus.module.friend.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the per-user friend database (friends, groups and recent contacts).
 */
public class FriendDaoMaster extends AbstractDaoMaster {
    /**
     * DaoOpenHelper passes this value to SQLiteOpenHelper, so raising it triggers onUpgrade on
     * databases created with a lower number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO adds an existence check to its SQL when ifNotExists is true.
        FriendInfoDao.createTable(db, ifNotExists);
        GroupInfoDao.createTable(db, ifNotExists);
        NewFriendDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        FriendInfoDao.dropTable(db, ifExists);
        GroupInfoDao.dropTable(db, ifExists);
        NewFriendDao.dropTable(db, ifExists);
    }

    public FriendDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registering a DAO class fills daoConfigMap, and DaoSession reads all three entries from
        // that map.
        registerDaoClass(FriendInfoDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(NewFriendDao.class);
    }

    /**
     * The Session scope caches loaded entities by key, so within one session the same row is
     * returned as the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
