/*
 * Stores chat messages in a per-user SQLite database through a greenDAO MessageDao and answers the
 * app's message queries. getInstance must be called first: it opens the database named after the
 * session uid and sets the static DAO that every instance method uses. clearInstance closes the
 * helper, so the next getInstance opens the database of whichever user is then in the session.
 * Rows with SendState 1 are read by queryUnsent and skipped by queryMessages. Type 4 rows are
 * counted as unread and are turned into type 1 when queryMessages returns them, or when
 * queryUnsent returns them with isRead set.
 */
package com.tencent.PmdCampus.module.message.cache;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;

import com.tencent.PmdCampus.module.message.dao.Conversation;
import com.tencent.PmdCampus.module.message.dao.DaoMaster;
import com.tencent.PmdCampus.module.message.dao.DatabaseOpenHelper;
import com.tencent.PmdCampus.module.message.dao.MessageDao;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.message.dao.MessageOpenHelper;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.igame.tools.log.Logger;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class MessageManager {
    private static MessageDao messageDao;
    private static MessageManager instance;
    /**
     * Kept from the first getInstance call so getLatestSummary and getPendingCount can call
     * getInstance again without a Context of their own; only clearInstance resets it.
     */
    private static Context mContext = null;
    private static DatabaseOpenHelper mHelper = null;

    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            Logger.d("chatdao", "getInstance instance == null");
            instance = new MessageManager();

            if (mContext == null) {
                mContext = context;
            }
            Logger.d("chatdao", "getInstance instance == null 1");
            // Appending "" turns the uid into a string, so uid 1001 gives the database file
            // 1001_message.db, one file per user.
            String userId = UserSession.getInstance(context).getUid() + "";
            String dbPath = userId + "_message.db";
            Logger.d("chatdao", "getInstance instance == null 2");
            DatabaseOpenHelper helper = new MessageOpenHelper(context, dbPath, null);
            mHelper = helper;
            Logger.d("chatdao", "getInstance instance == null 3");
            // getWritableDatabase opens or creates the file at this point, so the first
            // getInstance call may do disk I/O on the calling thread.
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            Logger.d("chatdao", "getInstance instance == null 4");
            messageDao = daoMaster.newSession().getMessageDao();
            Logger.d("chatdao", "getInstance instance == null 6");
            Logger.d("chatdao", "getInstance chatDao:" + messageDao);
        }
        return instance;
    }

    /**
     * Drops the helper, singleton and context so the next getInstance builds a new helper for the
     * current uid; messageDao stays set until that call replaces it.
     */
    public static void clearInstance() {
        Logger.d("chatdao", "clearInstance");
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        instance = null;
        mContext = null;
    }

    /**
     * type 0 does a plain insert and type 1 replaces a row with the same key; any other type
     * writes nothing. Returns the row id from greenDAO, or 0 when nothing was written or the
     * insert hit a constraint, such as a duplicate key with type 0.
     */
    public long saveMessage(MessageEntity dtChatDo, int type) {
        long saveResult = 0;

        try {
            if (type == 0) {
                saveResult = messageDao.insert(dtChatDo);
            } else if (type == 1) {
                saveResult = messageDao.insertOrReplace(dtChatDo);
            }
        } catch (SQLiteConstraintException e) {

        }

        return saveResult;
    }

    public void clearMessages() {
        messageDao.deleteAll();
    }

    /**
     * A zero time, limit, type or sendState means that filter is not applied, while rows with
     * SendState 1 are always left out, so passing sendState 1 returns nothing. Example: user "a",
     * time 0, limit 20, type 0 and sendState 0 give the first 20 of a's other messages by
     * SortIndex.
     */
    public List<MessageEntity> queryMessages(String userName, long time, int limit, int type, int sendState) {
        QueryBuilder query = messageDao.queryBuilder();
        WhereCondition condition = MessageDao.Properties.UserName.eq(userName);
        if (time != 0) {
            condition = query.and(condition,
                    MessageDao.Properties.Time.gt(time));
        }
        if (type != 0) {
            condition = query.and(condition,
                    MessageDao.Properties.Type.eq(type));
        }
        if (sendState != 0) {
            condition = query.and(condition,
                    MessageDao.Properties.SendState.eq(sendState));
        }
        condition = query.and(condition,
                MessageDao.Properties.SendState.notEq(1));

        query.where(condition);
        query.orderAsc(MessageDao.Properties.SortIndex);

        if (limit != 0) {
            query.limit(limit);
        }
        List<MessageEntity> msgs = query.list();
        // Returning the list marks it as seen: each type 4 message is set to type 1 in the
        // returned object and written back, so countUnread drops afterwards.
        for (int i = 0; i < msgs.size(); i++) {
            MessageEntity msg = msgs.get(i);
            if (msg.getType() == 4) {
                msg.setType(1);
                messageDao.update(msg);
            }
        }
        return msgs;
    }

    public int countUnread(String userName) {
        QueryBuilder query = messageDao.queryBuilder();
        query.where(query.and(MessageDao.Properties.UserName.eq(userName),
                MessageDao.Properties.Type.eq(4)));
        // Loads every matching row only to count it.
        return query.list().size();
    }

    public Conversation getLatestSummary() {
        // Rows come back oldest first by Time, so the summary shows the earliest SendState 1
        // message, prefixed by its user name; the result is null when there is none.
        List<MessageEntity> messages = getInstance(mContext).queryUnsent(0, 0, 0, false);
        int unreadCount = getPendingCount();
        Conversation summary = null;
        if (messages != null && messages.size() > 0) {
            summary = new Conversation();
            summary.setContent(messages.get(0).getUserName() + ": " + messages.get(0).getContent());
            summary.setNewNum(unreadCount);
        }
        return summary;
    }

    public int getPendingCount() {
        // Counts type 4 rows among the SendState 1 rows; isRead false keeps this count from
        // changing those rows.
        List<MessageEntity> messages = getInstance(mContext).queryUnsent(0, 0, 4, false);
        return messages != null ? messages.size() : 0;
    }

    /**
     * Unlike queryMessages, this has no user filter and orders by Time rather than SortIndex; the
     * type 4 to type 1 change runs only when isRead is true.
     */
    public List<MessageEntity> queryUnsent(long time, int limit, int type, boolean isRead) {
        QueryBuilder query = messageDao.queryBuilder();
        WhereCondition condition = MessageDao.Properties.SendState.eq(1);
        if (time != 0) {
            condition = query.and(condition,
                    MessageDao.Properties.Time.gt(time));
        }
        if (type != 0) {
            condition = query.and(condition,
                    MessageDao.Properties.Type.eq(type));
        }
        condition = query.and(condition,
                MessageDao.Properties.SendState.eq(1));

        query.where(condition);
        query.orderAsc(MessageDao.Properties.Time);

        if (limit != 0) {
            query.limit(limit);
        }
        List<MessageEntity> msgs = query.list();

        if (isRead) {
            for (int i = 0; i < msgs.size(); i++) {
                MessageEntity msg = msgs.get(i);
                if (msg.getType() == 4) {
                    msg.setType(1);
                    messageDao.update(msg);
                }
            }
        }
        return msgs;
    }

    public void deleteUserMessages(String userName) {
        // A null or empty userName deletes nothing.
        if (!TextUtils.isEmpty(userName)) {
            QueryBuilder query = messageDao.queryBuilder();
            query.where(MessageDao.Properties.UserName.eq(userName));
            // Deletes in one SQL statement; greenDAO's session cache is not cleared of the deleted
            // entities.
            query.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public void deleteReadMessages() {
        QueryBuilder query = messageDao.queryBuilder();
        // Removes every SendState 1 row, the same set that queryUnsent reads.
        query.where(MessageDao.Properties.SendState.eq(1));
        query.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
