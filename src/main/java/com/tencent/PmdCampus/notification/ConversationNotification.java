/*
 * Base for notifications built from a MessageInfo summary rather than a raw message. Peer, id and
 * type come from the summary. The body is the formatted summary of the message the summary holds,
 * without a sender prefix, or an empty string when it holds none.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;

import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.TIMMessage;

public abstract class ConversationNotification extends BaseNotification {
    /**
     * Package-visible so subclasses can check its flags when choosing a title or an intent.
     */
    final MessageInfo conversation;

    ConversationNotification(Context context, MessageInfo conversation) {
        super(context);
        this.conversation = conversation;
    }

    @Override
    protected String getPeer() {
        return conversation.getSenderId();
    }

    @Override
    protected String getConversationId() {
        return conversation.getPeerName();
    }

    @Override
    protected int getConversationType() {
        return conversation.getChatType();
    }

    @Override
    protected String getContent() {
        final TIMMessage conv = conversation.getMessage();
        if (conv == null) return "";
        return formatSummary("", conversation.getMessage());
    }
}
