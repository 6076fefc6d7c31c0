/*
 * Resends a chat message when its resend control is tapped, then gives it send state 3 and redraws
 * the list.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.module.message.dao.MessageEntity;

class ResendClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final MessageEntity chatMessage;

    ResendClickListener(final ChatMessageAdapter adapter, final MessageEntity chatMessage) {
        this.adapter = adapter;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onClick(final View view) {
        this.adapter.chatActivity.sendMsg(this.chatMessage);
        // The state is set after sendMsg returns, so the following refresh draws the message with
        // state 3.
        this.chatMessage.setSendState(3);
        this.adapter.refresh();
    }
}
