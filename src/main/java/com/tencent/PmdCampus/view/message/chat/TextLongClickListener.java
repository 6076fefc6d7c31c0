/*
 * Long-click handler for the user's own text. It sets selectedMessage and always shows the
 * copy-only menu, never the kick menu; returning false leaves the long click unconsumed.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.module.message.dao.MessageEntity;

class TextLongClickListener
    implements android.view.View.OnLongClickListener
{
    final ChatMessageAdapter adapter;
    final MessageEntity message;

    TextLongClickListener(ChatMessageAdapter adapter, MessageEntity
        message)
    {
        this.adapter = adapter;
        this.message = message;
    }

    public boolean onLongClick(View view)
    {
        adapter.selectedMessage = message;
        adapter.copyMenu.show();
        return false;
    }
}
