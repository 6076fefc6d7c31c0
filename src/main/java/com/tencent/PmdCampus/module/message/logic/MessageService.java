package com.tencent.PmdCampus.module.message.logic;

import android.content.Context;
import android.os.Handler;

import com.tencent.PmdCampus.module.base.net.request.CommResponse;
import com.tencent.PmdCampus.module.base.params.RequestParams;
import com.tencent.PmdCampus.module.message.cache.ConversationManager;
import com.tencent.PmdCampus.module.message.cache.MessageManager;
import com.tencent.PmdCampus.module.message.codec.MessageCodec;
import com.tencent.PmdCampus.module.message.connection.MessageConnection;
import com.tencent.PmdCampus.module.message.dao.Conversation;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.message.dataobject.ChatMessage;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Message logic: the push connection (heartbeat, receive, pushed messages), the chat calls sent
 * over it, and the local message and conversation stores of the signed-in user.
 */
public class MessageService extends RequestParams {

    public MessageService(Context context) throws UserKeyLostException {
        super(context);
        this.init();
        this.addTicketParams();
    }

    private MessageConnection connection() {
        return MessageConnection.getInstance(this.params);
    }

    private static MessageResult ok() {
        MessageResult result = new MessageResult();
        result.setResultCode(0);
        return result;
    }

    /** Sends a heartbeat with the position of the message and the last open time. */
    public void sendMessage(ChatMessage message) throws NetErrorException, IOException {
        connection().sendMessage(message, MessagePrefs.getLastOpenTime(this.context));
    }

    /** Reads one packet from the push connection and hands it to the handler as a MessageResult. */
    public void receive(Handler handler) throws SocketException, IOException {
        CommResponse response = connection().receive();
        MessageResult result = new MessageResult();
        result.setCmd(response.cmd);
        result.setResultCode(response.resultCode);
        result.setErrorMsg(response.errorMsg);
        result.setSeq(response.seq);
        result.setData(response.body);
        handler.sendMessage(handler.obtainMessage(response.cmd, result));
    }

    /** Handles a notify packet (seq 0): its messages are stored like any pushed message. */
    public void handleNotify(byte[] data) throws IOException {
        parseMessages(data);
    }

    /**
     * Decodes pushed messages, stores them and their conversations, and returns the highest
     * sequence number stored as the store id.
     */
    public MessageResult parseMessages(byte[] data) throws IOException {
        MessageResult result = new MessageCodec(this.params).parseHeartBeatRsp(data);
        long storeId = 0;
        if (result.getMessages() != null) {
            for (MessageEntity message : result.getMessages()) {
                MessageManager.getInstance(this.context).saveMessage(message, 1);
                Conversation conversation = new Conversation();
                conversation.setId(message.getSessionId());
                conversation.setUserId(message.getSessionId());
                conversation.setUserName(message.getUserName());
                conversation.setContent(message.getContent());
                conversation.setTime(message.getTime());
                conversation.setAvatar(message.getUserIcon());
                conversation.setNewNum(1);
                ConversationManager.getInstance(this.context).updateConversation(conversation);
                if (message.getSeq() != null && message.getSeq() > storeId) {
                    storeId = message.getSeq();
                }
            }
        }
        result.setStoreId(storeId);
        return result;
    }

    /** Sends a chat message and stores it with the sequence and time the server gave it. */
    public MessageResult sendMessage(MessageEntity message) throws NetErrorException, SocketException, IOException {
        MessageResult result = connection().sendMessageSync(message);
        if (result.getResultCode() == 0) {
            message.setSeq(result.getSeq());
            message.setTime(result.getServerTime());
            message.setStatus(1);
            MessageManager.getInstance(this.context).saveMessage(message, 1);
        }
        return result;
    }

    /** Stores a message locally; type 0 inserts, type 1 inserts or replaces. */
    public MessageResult sendMessageWithType(MessageEntity message, int type) {
        MessageManager.getInstance(this.context).saveMessage(message, type);
        return ok();
    }

    /** Stores every message of the list, replacing what is stored under the same id. */
    public MessageResult loadDataList(List dataList) {
        for (Object message : dataList) {
            MessageManager.getInstance(this.context).saveMessage((MessageEntity) message, 1);
        }
        return ok();
    }

    /** Stored messages of a conversation, oldest first, 'length' at most (0: all). */
    public MessageResult getMessages(Map users, String conversationId, long lastMid, int length, int status, int type) {
        List<MessageEntity> stored = MessageManager.getInstance(this.context).queryMessages(conversationId, 0, 0, type, status);
        List<MessageEntity> messages = new ArrayList<MessageEntity>();
        for (MessageEntity message : stored) {
            if (lastMid == 0 || (message.getSeq() != null && message.getSeq() < lastMid)) {
                messages.add(message);
            }
        }
        MessageResult result = ok();
        result.setNoMore(length == 0 || messages.size() <= length);
        result.setMessages(length == 0 || messages.size() <= length ? messages
                : messages.subList(messages.size() - length, messages.size()));
        return result;
    }

    public MessageResult queryMessage(Conversation conversation) {
        MessageResult result = ok();
        result.setMessages(MessageManager.getInstance(this.context).queryMessages(conversation.getId(), 0, 0, 0, 0));
        return result;
    }

    /** Stored conversations from startTime on (0: all); an empty page is the last one. */
    public MessageResult queryConversation(long startTime) {
        List conversations = ConversationManager.getInstance(this.context).queryConversations(startTime);
        MessageResult result = ok();
        result.setConversations(conversations);
        result.setLastPage(conversations == null || conversations.isEmpty());
        return result;
    }

    public MessageResult loadAll() {
        return queryConversation(0);
    }

    public MessageResult deleteConversation(Conversation conversation) {
        ConversationManager.getInstance(this.context).deleteConversation(conversation);
        return ok();
    }

    public MessageResult queryUnreadMsgNum(String uid) {
        MessageResult result = ok();
        result.setUnreadNum(MessageManager.getInstance(this.context).countUnread(uid));
        return result;
    }

    /** Pushed messages stored from startTime on, optionally marking them read. */
    public MessageResult loadHistory(long startTime, int limit, int type, boolean isRead) {
        List<MessageEntity> messages = MessageManager.getInstance(this.context).queryUnsent(startTime, limit, type, isRead);
        MessageResult result = ok();
        result.setMessages(messages);
        result.setLastPage(messages.isEmpty());
        return result;
    }

    /** Leaving an order's group chat: its unread count is cleared. */
    public MessageResult loadOrder(String uid, String orderId, long addTime) {
        MessageResult result = ok();
        result.setUnreadNum(ConversationManager.getInstance(this.context).clearUnreadCount(uid, orderId, addTime));
        return result;
    }

    public void clearByKey(String key) {
        ConversationManager.getInstance(this.context).clearUnreadCount(key, null, 0);
    }

    /** Group chat info of an order (command 2658). */
    public MessageResult loadMessages(Map users, int type, String key, long addTime)
            throws NetErrorException, SocketException, IOException {
        return connection().requestChatInfo(type, key, addTime);
    }

    /** Follow relations between the user and the members of a group chat (command 2665). */
    public MessageResult loadMessagesByKey(String key, long addTime, List users)
            throws NetErrorException, SocketException, IOException {
        return connection().requestMessages(key, addTime, users);
    }

    /** Removes a member from an order's group chat (command 2660). */
    public MessageResult queryOrder(String orderId, long addTime, String uid)
            throws NetErrorException, SocketException, IOException {
        return connection().requestMessageById(orderId, addTime, uid);
    }
}
