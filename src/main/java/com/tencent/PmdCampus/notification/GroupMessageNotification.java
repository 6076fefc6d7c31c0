/*
 * Raw-message notification for normal group chats; it uses MessageNotification's group branch and
 * the app-name title as they are.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;

import com.tencent.TIMMessage;

class GroupMessageNotification extends MessageNotification {
    GroupMessageNotification(Context context, TIMMessage message) {
        super(context, message);
    }

}
