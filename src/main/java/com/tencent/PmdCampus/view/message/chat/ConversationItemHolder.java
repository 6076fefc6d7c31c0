/*
 * Holds the avatar, nickname, content, time and unread-count views of one conversation row, plus
 * its adapter.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.widget.ImageView;
import android.widget.TextView;

class ConversationItemHolder {
    final ConversationAdapter adapter;
    ImageView avatar;
    TextView nickText;
    TextView contentText;
    TextView timeText;
    TextView unreadText;

    ConversationItemHolder(final ConversationAdapter adapter) {
        this.adapter = adapter;
    }
}
