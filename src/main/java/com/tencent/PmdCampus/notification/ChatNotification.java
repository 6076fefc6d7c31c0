/*
 * Notification for a one-to-one conversation summary that opens ChatActivity with the sender's
 * peer id and the conversation type. For conversations flagged single-like or both-like the title
 * is set to null; all others keep the app name.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.view.ChatActivity;

public class ChatNotification extends ConversationNotification {
    ChatNotification(Context context, MessageInfo conversation) {
        super(context, conversation);
    }

    @Override
    protected Intent createIntent() {
        final Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getPeer());
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
        return intent;
    }

    @Override
    protected String getTitle() {
        if (conversation.isSingleLike() || conversation.isBothLike()) {
            return null;
        } else {
            return super.getTitle();
        }
    }
}
