/*
 * Notification for messages in a paper-plane group conversation; tapping it opens
 * PlaneChatActivity, passing the conversation peer and its type ordinal under ChatActivity's extra
 * keys.
 */
package com.tencent.PmdCampus.im.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.PlaneChatActivity;
import com.tencent.TIMMessage;

/**
 * 纸飞机的新消息
 */
public class PlaneNotificationMessage extends NotificationMessage {

    PlaneNotificationMessage(Context context, TIMMessage message) {
        super(context, message);
    }

    @Override
    protected Intent myTargetIntent() {
        Intent intent = new Intent(getContext(), PlaneChatActivity.class);
        // Uses the conversation peer rather than the sender, unlike the one-to-one notifications.
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getMessage().getConversation().getPeer());
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE,
                getMessage().getConversation().getType().ordinal());
        return intent;
    }
}
