/*
 * Stateless singleton that picks the notification subclass for a conversation summary (create) or
 * for a single raw message (createForMessage). Each method tests conversation kinds in a fixed
 * order, returns the first match, and otherwise falls back to the shared NullNotification, which
 * NotificationProxy skips. The order matters because a conversation can pass several tests. For
 * example, a normal group always becomes a GroupNotification, even when UnreadCounter.isBlocked is
 * true for its message.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;

import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.UnreadCounter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

public class NotificationFactory {
    private static final NotificationFactory INSTANCE = new NotificationFactory();

    private NotificationFactory() {
    }

    public static NotificationFactory getInstance() {
        return INSTANCE;
    }

    // Peers that get their own notification type.
    private boolean isIgnoredKey(String key) {
        return "4E64A18A69FFFF9F9536908CFCFB548F".equals(key)
                || "0EF93CBD9250926FE937ED45B8C8E120".equals(key);
    }

    public BaseNotification create(Context context, MessageInfo conversation) {
        final TIMMessage message = conversation.getMessage();
        // A summary without a message cannot be sorted and gets the null notification.
        if (message != null) {
            final TIMConversation conv = message.k();
            if (ImUtils.isNormalGroupConversation(conv)) {
                return new GroupNotification(context, conversation);
            } else if (ImUtils.isPlGroupConversation(conv)) {
                return new PlaneChatNotification(context, conversation);
            } else if (UnreadCounter.isBlocked(message.g())) {
                return new GiftNotification(context, conversation);
            } else if (isIgnoredKey(conv.c())) {
                return new KnownPeerNotification(context, conversation);
            } else if (ImUtils.isSpecialConversation(conv)) {
                return new CommentNotification(context, conversation);
            } else {
                // Only one-to-one conversations are left for ChatNotification; any other type that
                // reaches this point gets the null notification.
                if (conv.f() == TIMConversationType.C2C) {
                    return new ChatNotification(context, conversation);
                }
            }
        }
        return NullNotification.getInstance();
    }

    public BaseNotification createForMessage(Context context, TIMMessage message) {
        final TIMConversation conversation = message.k();
        // Unlike create(), this tests one-to-one first, so those messages never reach the group
        // checks.
        if (conversation.f() == TIMConversationType.C2C) {
            return new C2CNotification(context, message);
        } else if (ImUtils.isNormalGroupConversation(conversation)) {
            return new GroupMessageNotification(context, message);
        } else if (ImUtils.isPlGroupConversation(conversation)) {
            return new PlaneGroupNotification(context, message);
        } else if (ImUtils.isTmGroupConversation(conversation)) {
            return new TeamChatNotification(context, message);
        } else if (conversation.f() == TIMConversationType.Group) {
            return NullNotification.getInstance();
        }
        return NullNotification.getInstance();
    }
}
