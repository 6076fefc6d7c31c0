package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;

/**
 * System senders whose chats are kept out of the conversation list: the topic reply sender and
 * the ghost messenger (gift notices), whose messages only raise notifications. An instance counts
 * the unread messages of the other conversations.
 */
public class UnreadCounter {
    private static final String GHOST_UID = "A8976250A2940F229D65555AE95D3C94";

    public UnreadCounter(Context context) {
    }

    /** Unread messages of all conversations except those of blocked senders. */
    public long getTotalUnreadNum() {
        long total = 0;
        for (TIMConversation conversation : TIMManager.getInstance().f()) {
            if (!isBlocked(conversation.getPeer())) total += conversation.getUnreadMessageNum();
        }
        return total;
    }

    public static boolean isGhostUser(String uid) {
        return GHOST_UID.equals(uid);
    }

    /** Blocked senders get no conversation of their own. */
    public static boolean isBlocked(String uid) {
        return MyTopicManager.TOPIC_UID.equals(uid) || isGhostUser(uid);
    }
}
