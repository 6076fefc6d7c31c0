/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A chat with one peer (C2C) or one group, holding its messages in memory. One-letter members are
 * the names part of the app calls the same operations by.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;
    private long lastReadSeq;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    /** Same as getPeer(). */
    public String c() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** Same as getType(). */
    public TIMConversationType f() {
        return type;
    }

    /** Sends the message: it is kept here and handed to the message listeners of the process. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        msg.setSent(this, TIMManager.getInstance().getLoginUser());
        synchronized (messages) {
            messages.add(msg);
        }
        TIMManager.getInstance().deliver(Collections.singletonList(msg));
        if (callback != null) callback.onSuccess(msg);
    }

    /** Same as sendMessage(TIMMessage, TIMValueCallBack). */
    public void a(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        sendMessage(msg, callback);
    }

    /** Stores a message here without sending it, as sent by sender. */
    public void saveMessage(TIMMessage msg, String sender, boolean isRead) {
        msg.setSaved(this, sender);
        synchronized (messages) {
            messages.add(msg);
            if (isRead) lastReadSeq = msg.getMsgUniqueId();
        }
    }

    /** Same as saveMessage(TIMMessage, String, boolean). */
    public void a(TIMMessage msg, String sender, boolean isRead) {
        saveMessage(msg, sender, isRead);
    }

    /** The sender used for messages that a client stores itself: the logged-in user. */
    public static String getTag() {
        return TIMManager.getInstance().getLoginUser();
    }

    /** Same as getTag(). */
    public static String a() {
        return getTag();
    }

    /**
     * Up to count messages older than last (or the newest ones when last is null), newest first.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (messages) {
            int end = last == null ? messages.size() : messages.indexOf(last);
            if (end < 0) end = messages.size();
            for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(messages.get(i));
        }
        if (callback != null) callback.onSuccess(result);
    }

    /** Same as getMessage(int, TIMMessage, TIMValueCallBack). */
    public void a(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        getMessage(count, last, callback);
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> a(int count) {
        final List<TIMMessage>[] out = new List[1];
        getMessage(count, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                out[0] = list;
            }
        });
        return out[0];
    }

    boolean remove(TIMMessage msg) {
        synchronized (messages) {
            return messages.remove(msg);
        }
    }

    public long getUnreadMessageNum() {
        long n = 0;
        synchronized (messages) {
            for (TIMMessage m : messages) {
                if (!m.isSelf() && m.getMsgUniqueId() > lastReadSeq) n++;
            }
        }
        return n;
    }

    /** Same as getUnreadMessageNum(). */
    public long h() {
        return getUnreadMessageNum();
    }

    /** Marks every message as read. */
    public void setReadMessage() {
        synchronized (messages) {
            if (!messages.isEmpty()) lastReadSeq = messages.get(messages.size() - 1).getMsgUniqueId();
        }
    }

    /** Same as setReadMessage(). */
    public void g() {
        setReadMessage();
    }

    /** Marks the messages up to msg as read; null marks all. */
    public void setReadMessage(TIMMessage msg) {
        if (msg == null) {
            setReadMessage();
        } else {
            lastReadSeq = Math.max(lastReadSeq, msg.getMsgUniqueId());
        }
    }

    /** Same as setReadMessage(TIMMessage). */
    public void a(TIMMessage msg) {
        setReadMessage(msg);
    }

    public boolean hasDraft() {
        return draft != null;
    }

    /** Same as hasDraft(). */
    public boolean j() {
        return hasDraft();
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    /** Same as getDraft(). */
    public TIMMessageDraft i() {
        return draft;
    }

    /** Keeps the draft; null clears it. */
    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    /** Same as setDraft(TIMMessageDraft). */
    public void a(TIMMessageDraft draft) {
        setDraft(draft);
    }
}
