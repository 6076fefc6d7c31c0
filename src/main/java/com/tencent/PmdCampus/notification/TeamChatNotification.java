package com.tencent.PmdCampus.notification;

import android.content.Context;

import com.tencent.TIMMessage;

/**
 * All behaviour comes from MessageNotification, which routes team groups to TeamChatActivity.
 */
class TeamChatNotification extends MessageNotification {
    TeamChatNotification(Context context, TIMMessage message) {
        super(context, message);
    }
}
