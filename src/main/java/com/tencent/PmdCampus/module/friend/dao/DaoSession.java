/*
 * Takes the master's shared DAO configuration map and builds three DAOs from it. Each DAO gets its
 * own cloned config with the requested identity scope. The DAOs are registered under their entity
 * classes so the generic methods of AbstractDaoSession can find the right DAO for an entity.
 */
package com.tencent.PmdCampus.module.friend.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session on the friend database, holding one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final FriendInfoDao friendInfoDao;
    private final GroupInfoDao groupInfoDao;
    private final NewFriendDao newFriendDao;

    /**
     * daoConfigMap must contain entries for all three DAO classes. A missing entry makes
     * get(...).clone() throw NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned because the master reuses the map for every session. Initialising
        // the identity scope on the shared object would make sessions share one entity cache.
        DaoConfig friendInfoDaoConfig = daoConfigMap.get(FriendInfoDao.class).clone();
        friendInfoDaoConfig.initIdentityScope(type);
        DaoConfig groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);
        DaoConfig newFriendDaoConfig = daoConfigMap.get(NewFriendDao.class).clone();
        newFriendDaoConfig.initIdentityScope(type);
        friendInfoDao = new FriendInfoDao(friendInfoDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        newFriendDao = new NewFriendDao(newFriendDaoConfig, this);
        // These are the keys that generic insert, load and delete calls use to route an entity to
        // its DAO.
        registerDao(FriendInfo.class, friendInfoDao);
        registerDao(GroupInfo.class, groupInfoDao);
        // FriendRecord entities are handled by NewFriendDao.
        registerDao(FriendRecord.class, newFriendDao);
    }

    public FriendInfoDao getFriendInfoDao() {
        return friendInfoDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public NewFriendDao getNewFriendDao() {
        return newFriendDao;
    }
}
