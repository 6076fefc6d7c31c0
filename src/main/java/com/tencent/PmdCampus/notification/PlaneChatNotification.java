/*
 * Notification for a plane-group conversation summary that opens PlaneChatActivity. It passes the
 * conversation id, not the sender, as the peer extra, plus the conversation type, and keeps the
 * app name as its title.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.PlaneChatActivity;

class PlaneChatNotification extends ConversationNotification {
    PlaneChatNotification(Context context, MessageInfo conversation) {
        super(context, conversation);
    }

    @Override
    protected Intent createIntent() {
        final Intent intent = new Intent(getContext(), PlaneChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getConversationId());
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
        return intent;
    }
}
