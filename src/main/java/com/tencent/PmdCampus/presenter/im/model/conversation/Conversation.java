package com.tencent.PmdCampus.presenter.im.model.conversation;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMConversationType;

import rx.Observable;

/**
 * One row of the conversation list. A row is either a chat (NormalConversation) or an entry that
 * gathers several (friend requests, team applications, anonymous groups, planes, teams); those
 * are keyed by their class name. The digest is the last message shown. Rows sort newest first.
 */
public abstract class Conversation implements Comparable<Conversation> {
    protected SimpleMessageDigest digest;
    protected long unread;

    public void setDigest(SimpleMessageDigest digest) {
        this.digest = digest;
    }

    public SimpleMessageDigest getDigest() {
        return digest;
    }

    /** The peer or group id of a chat, or the class name of a gathering entry. */
    public String getKey() {
        return getClass().getSimpleName();
    }

    public String getPeer() {
        return getKey();
    }

    public String getIdentify() {
        return getKey();
    }

    public TIMConversationType getType() {
        return TIMConversationType.Group;
    }

    public boolean isC2C() {
        return getType() == TIMConversationType.C2C;
    }

    public boolean isPrivateChat() {
        return false;
    }

    public String getSummary() {
        return digest == null ? "" : digest.getSummary();
    }

    public String getLastMessageSummary() {
        return getSummary();
    }

    /** Seconds since the epoch of the last message; rows sort by it. */
    public long getSortTime() {
        return digest == null ? 0 : digest.getTime();
    }

    public long getLastMessageTime() {
        return getSortTime();
    }

    public long getUnreadCount() {
        return unread;
    }

    public long getUnreadNum() {
        return getUnreadCount();
    }

    /** The user shown for the row: the sender of the last message. */
    public Observable<User> getUser() {
        return CampusApplication.getInstance().getFriendshipManager().getUser(digest == null ? "" : digest.getSender());
    }

    public String getTitle() {
        return getName();
    }

    public abstract String getName();

    public String getAvatar() {
        return getAvatarUrl();
    }

    public String getAvatarUrl() {
        return "";
    }

    public abstract int getIconRes();

    public boolean isMuted() {
        return false;
    }

    public boolean isInSilentMode() {
        return isMuted();
    }

    /** Opens the screen of the row. */
    public abstract void open(Context context);

    /** Deletes what the row stands for; gathering entries have nothing to delete. */
    public void delete() {
    }

    /** Drops what the row holds. */
    public void release() {
        digest = null;
    }

    @Override
    public int compareTo(Conversation other) {
        return Long.compare(other.getSortTime(), getSortTime());
    }
}
