/*
 * Holds one CONVERSATION row as mutable fields filled by ConversationDao, keyed by the string id.
 * The later getters are read-only aliases onto the same fields, so several names return one value
 * and each setter changes all of its aliases.
 */
package com.tencent.PmdCampus.module.message.dao;

/**
 * One conversation as stored in table CONVERSATION: last message, time and unread count.
 */
public class Conversation {

    private String id;
    private String userId;
    private String userName;
    private String content;
    private Integer newNum;
    private Long time;
    private String avatar;

    public Conversation() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getNewNum() {
        return newNum;
    }

    public void setNewNum(Integer newNum) {
        this.newNum = newNum;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * getUid reads userId, getAvatarUrl and getUserIcon read avatar, getLastMessage reads content,
     * getLastTime and getTimestamp read time, and getUnreadCount reads newNum.
     */
    public String getUid() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatar;
    }

    public String getUserIcon() {
        return avatar;
    }

    public String getLastMessage() {
        return content;
    }

    public Long getLastTime() {
        return time;
    }

    public Long getTimestamp() {
        return time;
    }

    public Integer getUnreadCount() {
        return newNum;
    }
}
