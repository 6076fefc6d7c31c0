/*
 * Notification for messages from peers matched by isXiaolai in NotificationMessageFactory; it
 * opens ChatActivity just as the one-to-one notification does, with the sender as peer and the
 * conversation type ordinal.
 */
package com.tencent.PmdCampus.im.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.TIMMessage;

/**
 * 小赖的新消息
 */
public class XiaolaiNotificationMessage extends NotificationMessage {


    XiaolaiNotificationMessage(Context context, TIMMessage message) {
        super(context, message);
    }

    @Override
    protected Intent myTargetIntent() {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getMessage().getSender());
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE,
                getMessage().getConversation().getType().ordinal());
        return intent;
    }
}
