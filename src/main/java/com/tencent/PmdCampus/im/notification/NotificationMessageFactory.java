/*
 * Eager singleton that picks the NotificationMessage subclass for an incoming IM message or an app
 * action. create tests the conversation in a fixed order, group, plane, ghost sender, Xiaolai
 * peer, special conversation, then plain C2C, so the first match wins and a message fitting none
 * gets null.
 */
package com.tencent.PmdCampus.im.notification;

import android.content.Context;

import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.UnreadCounter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

public class NotificationMessageFactory {

    private static final NotificationMessageFactory sInstance = new NotificationMessageFactory();

    public static NotificationMessageFactory getInstance() {
        return sInstance;
    }

    private NotificationMessageFactory() {

    }

    private boolean isXiaolai(String userId) {
        // Matches the peer id against two fixed user ids.
        return "4E64A18A69FFFF9F9536908CFCFB548F".equals(userId) || "0EF93CBD9250926FE937ED45B8C8E120".equals(userId);
    }

    public NotificationMessage create(Context context, TIMMessage message) {
        NotificationMessage msg = null;
        TIMConversation conversation = message.getConversation();
        // Group checks come before the sender checks, so a ghost user's message in a group is
        // handled as a group notification.
        if (ImUtils.isNormalGroupConversation(conversation)) {
            // group notification
            msg = new GroupNotificationMessage(context, message);
        } else if (ImUtils.isPlGroupConversation(conversation)) {
            msg = new PlaneNotificationMessage(context, message);
        } else if (UnreadCounter.isGhostUser(message.getSender())) {
            // ghost notification
            msg = new GhostNotificationMessage(context, message);
        } else if (isXiaolai(conversation.getPeer())) {
            msg = new XiaolaiNotificationMessage(context, message);
        } else if (ImUtils.isSpecialConversation(conversation)) {
            msg = new CommentNotificationMessage(context, message);
        } else if (conversation.getType() == TIMConversationType.C2C) {
            msg = new C2CNotificationMessage(context, message);
        }
        return msg;
    }

    public NotificationMessage create2(Context context, String action, Object extra) {
        NotificationMessage msg = null;
        // Only the friend-request action is known and any other returns null; for it, extra must
        // be a String uid or the cast throws ClassCastException.
        if ("notifyAddFriendReq".equals(action)) {
            // friend notification
            String uid = (String) extra;
            msg = new AddFriendNotificationMessage(context, uid);
        }
        return msg;
    }

}
