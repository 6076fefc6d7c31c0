/*
 * Notification for group conversation messages, opening GroupChatActivity on the group.
 */
package com.tencent.PmdCampus.im.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.comm.pref.NotifyPref;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.GroupChatActivity;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;

/**
 * 群消息的新消息
 */
class GroupNotificationMessage extends NotificationMessage {

    public GroupNotificationMessage(Context context, TIMMessage message) {
        super(context, message);
    }

    @Override
    protected Intent myTargetIntent() {
        TIMMessage message = getMessage();
        // Suppressed only when all three hold: a normal group, a receive option other than
        // ReceiveAndNotify, and the group's NotifyPref flag set; the null intent makes doNotify
        // post nothing.
        if (ImUtils.isNormalGroupConversation(message.getConversation()) && message.getRecvFlag() != TIMGroupReceiveMessageOpt.ReceiveAndNotify && NotifyPref.getInstance(getContext()).getFlag(message.getConversation().getPeer())) {
            return null;
        } else {
            Intent intent = new Intent(getContext(), GroupChatActivity.class);
            // Uses the conversation peer, the group, not the sender, under ChatActivity's extra
            // keys.
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getMessage().getConversation().getPeer());
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE,
                    getMessage().getConversation().getType().ordinal());
            return intent;
        }
    }
}
