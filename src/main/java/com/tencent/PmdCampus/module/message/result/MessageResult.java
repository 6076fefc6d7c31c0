package com.tencent.PmdCampus.module.message.result;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;

import java.util.List;

/**
 * Result of a message call: the messages or conversations read, the sequence and server time the
 * server gave a sent message, and the paging state of a list.
 */
public class MessageResult extends ServerResponse {
    private List<MessageEntity> messages;
    private List conversations;
    private long seq;
    private long serverTime;
    private long storeId;
    private int unreadNum;
    private boolean firstPage;
    private boolean lastPage;
    private boolean noMore;

    public List<MessageEntity> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageEntity> messages) {
        this.messages = messages;
    }

    public List getConversations() {
        return conversations;
    }

    public void setConversations(List conversations) {
        this.conversations = conversations;
    }

    /** Sequence number of the message the server stored, or of the pushed packet. */
    public long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq == null ? 0 : seq;
    }

    /** Server time of a sent message, in seconds. */
    public long getServerTime() {
        return serverTime;
    }

    public void setCtime(Long ctime) {
        this.serverTime = ctime == null ? 0 : ctime;
    }

    /** Highest sequence number among the pushed messages that were stored. */
    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public boolean isRefresh() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }
}
