/*
 * Builds per-session copies of the master's DAO configs, sets their identity scope, and creates
 * one MessageDao and one ConversationDao bound to this session.
 */
package com.tencent.PmdCampus.module.message.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session on the message database, holding one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig messageDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final MessageDao messageDao;
    private final ConversationDao conversationDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own config and identity scope, so entities cached here
        // are not shared with other sessions. The map must contain MessageDao, which DaoMaster's
        // constructor registers; otherwise get returns null and this line throws.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);
        messageDao = new MessageDao(messageDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        // Registering maps each entity class to its DAO, so the session's generic entity calls can
        // find the DAO.
        registerDao(MessageEntity.class, messageDao);
        registerDao(Conversation.class, conversationDao);
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }
}
