package com.tencent.PmdCampus.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.view.ChatActivity;

/**
 * Messages of the app's own accounts (the assistant and the like): they open the chat with that
 * account.
 */
class KnownPeerNotification extends ConversationNotification {
    KnownPeerNotification(Context context, MessageInfo conversation) {
        super(context, conversation);
    }

    @Override
    protected Intent createIntent() {
        final Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getConversationId());
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
        return intent;
    }
}
