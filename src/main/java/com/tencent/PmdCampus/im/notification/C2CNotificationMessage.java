/*
 * Notification for a one-to-one chat message; tapping it opens ChatActivity on the sender's
 * conversation.
 */
package com.tencent.PmdCampus.im.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.TIMMessage;

/**
 * 单聊的新消息
 */
public class C2CNotificationMessage extends NotificationMessage {

    C2CNotificationMessage(Context context, TIMMessage message) {
        super(context, message);
    }

    @Override
    protected Intent myTargetIntent() {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        // The peer is the sender's id and the type goes in as the conversation type's enum
        // ordinal.
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getMessage().getSender());
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE,
                getMessage().getConversation().getType().ordinal());
        return intent;
    }
}
