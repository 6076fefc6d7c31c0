package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.module.message.dao.MessageEntity;

class ResendClickListener implements View.OnClickListener {
    final ChatMessageAdapter fragment;
    final MessageEntity chatMessage;

    ResendClickListener(final ChatMessageAdapter chatmessageadapter, final MessageEntity chatmessage) {
        this.fragment = chatmessageadapter;
        this.chatMessage = chatmessage;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.chatActivity.sendMsg(this.chatMessage);
        // Send state 3 is set after the message is handed to sendMsg; refresh then redraws the row
        // with it.
        this.chatMessage.setSendState(3);
        this.fragment.refresh();
    }
}
