/*
 * Long-click handler for incoming text. It records the message as the adapter's selectedMessage,
 * then shows copyKickMenu when the chat's order id equals the current user's encoded uid, and
 * copyMenu otherwise, including when the order id is null. It returns false, so the long click is
 * not reported as consumed.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.user.UserSession;

class MessageLongClickListener
    implements android.view.View.OnLongClickListener
{
    final ChatMessageAdapter adapter;
    final MessageEntity message;

    MessageLongClickListener(ChatMessageAdapter adapter, MessageEntity
        message)
    {
        this.adapter = adapter;
        this.message = message;
    }

    public boolean onLongClick(View view)
    {
        adapter.selectedMessage = message;
        if(adapter.chatActivity.getmOrderId() != null && adapter.chatActivity.getmOrderId().equals(UserSession.getInstance(adapter.chatActivity).getEncodeUid()))
        {
            adapter.copyKickMenu.show();
        } else
        {
            adapter.copyMenu.show();
        }
        return false;
    }
}
