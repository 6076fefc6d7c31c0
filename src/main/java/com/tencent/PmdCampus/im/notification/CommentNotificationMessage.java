/*
 * Notification for messages from the special comment conversation; tapping it opens the comment
 * message list with no extras, and its text comes from the base class parser.
 */
package com.tencent.PmdCampus.im.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.view.CommentMessageListActivity;
import com.tencent.TIMMessage;

/**
 * 评论的新消息
 */
public class CommentNotificationMessage extends NotificationMessage {

    CommentNotificationMessage(Context context, TIMMessage message) {
        super(context, message);
    }

    @Override
    protected Intent myTargetIntent() {
        return new Intent(getContext(), CommentMessageListActivity.class);
    }
}
