package com.tencent.PmdCampus.module.message.cache;

import android.content.Context;
import android.database.Cursor;

import com.tencent.PmdCampus.module.message.dao.Conversation;
import com.tencent.PmdCampus.module.message.dao.ConversationDao;
import com.tencent.PmdCampus.module.message.dao.DaoMaster;
import com.tencent.PmdCampus.module.message.dao.DaoSession;
import com.tencent.PmdCampus.module.message.dao.DatabaseOpenHelper;
import com.tencent.PmdCampus.module.message.dao.MessageOpenHelper;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.presenter.OrderManager;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.IOException;
import java.util.List;

/**
 * Conversation store in a database file named after the uid. The static fields bind it to
 * whichever user was signed in on the first getInstance call.
 */
public class ConversationManager {
    private static ConversationDao conversationDao;
    private static ConversationManager instance;
    private static DaoSession session;
    private static Context mContext = null;
    private static DatabaseOpenHelper mHelper = null;

    /**
     * The database is opened only on the first call. Example: uid 123 opens "123_message.db".
     * After a user switch, clearInstance must run first, or the previous user's file stays in use.
     */
    public static synchronized ConversationManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConversationManager();

            // Only the first caller's context is kept. Later contexts are ignored until
            // clearInstance runs.
            if (mContext == null) {
                mContext = context;
            }

            String userId = UserSession.getInstance(context).getUid() + "";
            String dbPath = userId + "_message.db";

            DatabaseOpenHelper helper = new MessageOpenHelper(context, dbPath, null);
            mHelper = helper;
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            session = daoMaster.newSession();
            conversationDao = session.getConversationDao();
        }
        return instance;
    }

    /**
     * Closes the open database and resets instance and mContext. The dao and session are replaced
     * on the next getInstance call.
     */
    public static void clearInstance() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        instance = null;
        mContext = null;
    }

    /**
     * Conversations with a null userId are dropped. Exactly one stored row with the same userId is
     * merged into. Unread counts add: stored 3 plus incoming 2 gives 5. Content, time and avatar
     * are overwritten, and the name only when the new one is non-null. Zero or several matches go
     * to the insert branch.
     */
    public void updateConversation(Conversation conversation) {
        int newNum = conversation.getNewNum();

        if (conversation.getUserId() != null) {
            QueryBuilder query = conversationDao.queryBuilder();
            query.where(ConversationDao.Properties.UserId.eq(conversation.getUserId()));
            List<Conversation> conversations = query.list();
            boolean refresh = false;
            if (conversations.size() == 1) {
                newNum += conversations.get(0).getNewNum();
                refresh = true;
            }
            if (refresh) {
                Conversation oldConversation = conversations.get(0);
                oldConversation.setContent(conversation.getContent());
                oldConversation.setNewNum(newNum);
                oldConversation.setTime(conversation.getTime());
                oldConversation.setAvatar(conversation.getAvatar());
                if (conversation.getUserName() != null) {
                    oldConversation.setUserName(conversation.getUserName());
                }
                Logger.d("jdoe", "refresh conversation");
                conversationDao.insertOrReplace(oldConversation);
            } else {
                Logger.d("jdoe", "insert conversation");
                if (conversation.getUserName() == null) {
                    // ids made of three parts carry the order maker's uid and the order time;
                    // the order's first text content is used as the name
                    String[] userIdInfos = conversation.getId().split("_");
                    // A non-numeric third part makes parseLong throw NumberFormatException out of
                    // this method.
                    if (userIdInfos.length == 3) {
                        Order order = new Order();
                        User user = new User();
                        user.setUid(userIdInfos[1]);
                        order.setCtm(Long.parseLong(userIdInfos[2]));
                        order.setMaker(user);
                        String summary = "";
                        try {
                            // This is a blocking call on the caller's thread. If it fails, the
                            // name stays null and the row is still stored. With no type-1 content,
                            // the name becomes "".
                            List<Content> contents = new OrderManager(mContext).makerConfirmOrder(order).getOrder().getContentList();
                            for (int i = 0; i < contents.size(); i++) {
                                Content content = contents.get(i);
                                if (content.getType() == Content.TYPE_TEXT) {
                                    summary = content.getText();
                                    break;
                                }
                            }
                            conversation.setUserName(summary);
                        } catch (UserKeyLostException e) {
                            e.printStackTrace();
                        } catch (NetErrorException e) {
                            e.printStackTrace();
                        } catch (SocketException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                conversationDao.insert(conversation);
            }
        }
    }

    /**
     * A null id deletes SendState 1 messages for every user and leaves the conversation table
     * alone. Otherwise messages whose UserName equals the conversation id are deleted.
     */
    public void deleteConversation(Conversation conversation) {
        if (conversation.getId() == null) {
            MessageManager.getInstance(mContext).deleteReadMessages();
        } else {
            conversationDao.deleteByKey(conversation.getId());
            MessageManager.getInstance(mContext).deleteUserMessages(conversation.getId());
        }
    }

    public void clearAll() {
        conversationDao.deleteAll();
    }

    /**
     * A time of 0 applies no time filter. Returns null when the dao or builder is missing, so
     * callers must check for it.
     */
    public List<Conversation> queryConversations(long time) {
        if (conversationDao != null) {
            QueryBuilder query = conversationDao.queryBuilder();
            if (query != null) {
                if (time != 0) {
                    query.where(ConversationDao.Properties.Time.lt(time));
                }
                query.orderAsc(ConversationDao.Properties.Time);
                return query.list();
            }
        }

        return null;
    }

    public void resetUnread(Conversation conversation) {
        QueryBuilder query = conversationDao.queryBuilder();
        query.where(ConversationDao.Properties.UserId.eq(conversation.getUserId()));
        List<Conversation> conversations = query.list();
        if (conversations.size() == 1) {
            Conversation oldOne = conversations.get(0);
            oldOne.setNewNum(0);
            conversationDao.insertOrReplace(oldOne);
        }
    }

    /**
     * The group key is "16_" + sid + "_" + gid; for example, sid "a" with gid 7 gives "16_a_7".
     * Without a userId, or without both sid and a non-zero gid, the query is unfiltered and clears
     * only when the table holds exactly one row. Returns the count that was cleared, or 0.
     */
    public int clearUnreadCount(String userId, String sid, long gid) {
        int newNum = 0;
        QueryBuilder query = conversationDao.queryBuilder();
        if (userId != null) {
            query.where(ConversationDao.Properties.UserId.eq(userId));
        } else if (sid != null && gid != 0) {
            query.where(ConversationDao.Properties.UserId.eq("16_" + sid + "_" + gid));
        }
        List<Conversation> conversations = query.list();
        if (conversations.size() == 1) {
            Conversation oldOne = conversations.get(0);
            newNum = oldOne.getNewNum();
            oldOne.setNewNum(0);
            conversationDao.insertOrReplace(oldOne);
        }
        return newNum;
    }

    /**
     * SUM over an empty table yields NULL, which getInt reads as 0.
     */
    public int getTotalUnread() {
        String sum = "SELECT SUM(NEW_NUM) AS Total FROM CONVERSATION";
        Cursor cursor = session.getDatabase().rawQuery(sum, null);
        int sumResult = 0;
        while (cursor.moveToNext()) {
            sumResult = cursor.getInt(0);
        }
        cursor.close();
        return sumResult;
    }
}
