/*
 * Static helpers that screen instant-messaging messages for a post list and build an unread
 * divider for a conversation. Both filter methods run the same three checks in the same order: one
 * appends survivors to a list the caller passes in, the other collects them into a new list. The
 * other two helpers map an ordinal to a conversation type and wrap a text message in a
 * MessageSender.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.TIMMessage;
import com.tencent.TIMConversation;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

public class BbsFilters {

    /**
     * Adds to list the messages that are not "both_like"/"friend_now" notices and pass the sent-status check.
     */
    static int collectVisibleBbs(List<TIMMessage> messages, List<TIMMessage> list) {
        for (TIMMessage msg : messages) {
            // A both_like message is dropped only when msg.b() also returns true, but the
            // friend_now check below drops a message whatever b() returns. A message that clears
            // both text checks is still kept only if isSentStatus accepts it.
            if (msg.b() && ImUtils.getLastMessageText(msg).equals("both_like")) {
                continue;
            }
            if (ImUtils.getLastMessageText(msg).equals("friend_now")) {
                continue;
            }
            if (!ImUtils.isSentStatus(msg)) {
                continue;
            }
            list.add(msg);
        }
        return 0;
    }

    static MessageSender createUnreadDivider(TIMConversation conversation, int unread) {
        // Only normal group conversations get a divider. Any other conversation, or a null message
        // from buildTextMessage, makes this return null, so callers must handle null.
        if (ImUtils.isNormalGroupConversation(conversation)) {
            TIMMessage msg = ImUtils.buildTextMessage("unread_message",
                    "\u4ee5\u4e0b\u4e3a\u65b0\u6d88\u606f");
            if (msg != null) {
                return new MessageSender(msg);
            }
        }
        return null;
    }

    static TIMConversationType toConversationType(int ordinal) {
        // The ordinal must lie in 0..values().length-1. Any other value makes the array access
        // throw ArrayIndexOutOfBoundsException.
        return TIMConversationType.values()[ordinal];
    }

    /**
     * Returns the messages that are not "both_like"/"friend_now" notices and pass the sent-status check.
     */
    static List<TIMMessage> filterVisibleBbs(List<TIMMessage> messages) {
        ArrayList<TIMMessage> list = new ArrayList<>();
        for (TIMMessage msg : messages) {
            if (msg.b() && ImUtils.getLastMessageText(msg).equals("both_like")) {
                continue;
            }
            if (ImUtils.getLastMessageText(msg).equals("friend_now")) {
                continue;
            }
            if (!ImUtils.isSentStatus(msg)) {
                continue;
            }
            list.add(msg);
        }
        return list;
    }
}
