/*
 * Notification for the special conversations that NotificationFactory routes here. Tapping it
 * opens the comment message list with no extras, whatever the conversation.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.view.CommentMessageListActivity;

class CommentNotification extends ConversationNotification {
    CommentNotification(Context context, MessageInfo conversation) {
        super(context, conversation);
    }

    @Override
    protected Intent createIntent() {
        return new Intent(getContext(), CommentMessageListActivity.class);
    }
}
