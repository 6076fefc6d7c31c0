/*
 * Handles a tap on a conversation row's avatar by reading the adapter's conversation list at the
 * position captured when the listener was built.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.module.message.dao.Conversation;

class AvatarClickListener implements View.OnClickListener {
    final ConversationAdapter adapter;
    /**
     * Fixed at construction, so if the adapter's list is reordered later, the lookup reads
     * whatever item now sits at this index.
     */
    final int position;

    AvatarClickListener(final ConversationAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Looks up the clicked conversation but takes no further action.
        final Conversation conversation = (Conversation) this.adapter.conversations.get(this.position);
        if (conversation == null) {
            return;
        }
    }
}
