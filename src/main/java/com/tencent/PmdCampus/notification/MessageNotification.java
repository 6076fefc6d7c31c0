/*
 * Base for notifications built straight from a raw IM message. Peer, conversation id and type are
 * read from the message and its conversation. The body is the formatted summary of the message
 * with no sender prefix. createIntent() routes by conversation: one-to-one chats open ChatActivity
 * on the peer, while normal, plane and team groups open their own screens on the conversation id.
 * Any other conversation gets null, which keeps BaseNotification from posting.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.GroupChatActivity;
import com.tencent.PmdCampus.view.PlaneChatActivity;
import com.tencent.PmdCampus.view.TeamChatActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

public abstract class MessageNotification extends BaseNotification {
    /**
     * Protected so subclasses that load extra data in show() can read the message.
     */
    protected TIMMessage message;

    public MessageNotification(Context context, TIMMessage message) {
        super(context);
        this.message = message;
    }

    @Override
    protected Intent createIntent() {
        Intent intent = null;
        // Types are compared by enum ordinal, the same number getConversationType() reports and
        // the screens receive as an extra.
        if (getConversationType() == TIMConversationType.C2C.ordinal()) {
            intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getPeer());
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
        } else if (ImUtils.isNormalGroupConversation(message.k())) {
            intent = new Intent(getContext(), GroupChatActivity.class);
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getConversationId());
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
        } else if (ImUtils.isPlGroupConversation(message.k())) {
            intent = new Intent(getContext(), PlaneChatActivity.class);
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getConversationId());
            intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
        } else if (ImUtils.isTmGroupConversation(message.k())) {
          intent = new Intent(getContext(), TeamChatActivity.class);
          intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getConversationId());
          intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
        } else if (getConversationType() == TIMConversationType.Group.ordinal()) {
        }
        return intent;
    }

    @Override
    protected String getPeer() {
        return message.g();
    }

    @Override
    protected String getConversationId() {
        return message.k().c();
    }

    @Override
    protected int getConversationType() {
        return message.k().f().ordinal();
    }

    @Override
    protected String getContent() {
        return formatSummary("", message);
    }
}
