/*
 * Notification for a normal group conversation summary that opens GroupChatActivity on the group's
 * conversation id. When NotifyPref has the flag set for that id, createIntent() returns null and
 * the base class posts nothing, so that group stays silent.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.comm.pref.NotifyPref;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.GroupChatActivity;

class GroupNotification extends ConversationNotification {
    GroupNotification(Context context, MessageInfo conversation) {
        super(context, conversation);
    }

    @Override
    protected Intent createIntent() {
        if (NotifyPref.getInstance(getContext()).getFlag(getConversationId())) {
            return null;
        } else {
            final Intent intent = new Intent(getContext(), GroupChatActivity.class);
            // The conversation id, not the sender id, goes in as the peer extra, because the
            // screen opens the group.
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getConversationId());
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
            return intent;
        }
    }
}
